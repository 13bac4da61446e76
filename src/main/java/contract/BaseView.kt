package contract

import androidx.viewbinding.ViewBinding

/**
 * The hooks that BaseFragment and BaseDialogFragment call on their screens, in this order:
 * initView, observeViewModel, loadData (BaseFragment: once started), initListener.
 */
interface BaseView<VB : ViewBinding> {

    /** Sets up the views of [binding], the screen's inflated binding. */
    fun initView(binding: VB)

    /** Starts observing the view model. Runs after initView. */
    fun observeViewModel() {}

    fun initListener() {}

    /** Loads the screen's data. BaseFragment runs it on the first resume and on refresh events. */
    fun loadData() {}

    /** Called while the view model reports a state other than complete. */
    fun showLoading() {}

    /** Called once the view model reports complete. */
    fun dismissLoading() {}
}
