package contract

import androidx.viewbinding.ViewBinding

/**
 * The hooks that BaseFragment and BaseDialogFragment call on their screens.
 */
interface BaseView {

    /** Sets up the views of [binding], the screen's inflated binding. */
    fun initView(binding: ViewBinding)

    fun initListener() {}

    /** Loads the screen's data. BaseFragment runs it on the first resume and on refresh events. */
    fun loadData() {}

    /** Called while the view model reports a state other than complete. */
    fun showLoading() {}

    /** Called once the view model reports complete. */
    fun dismissLoading() {}
}
