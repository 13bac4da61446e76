/*
 * Base dialog fragment that inflates its ViewBinding by reflection and gets its view model when
 * the dialog is created. onCreateDialog builds a window with no title, a transparent background
 * and the base animation, and applies isDialogCancelable to cancel, outside touch and back key
 * handling. onStart then makes the window full width with wrapped height, placed by getGravity.
 * onViewCreated calls initView, observeViewModel, initListener and loadData in that order, and
 * binding is cleared when the view is destroyed.
 */
package app.base.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.core.base.R
import com.core.base.ktx.FragmentKtx
import com.core.base.ktx.ViewModelKtx
import com.core.base.vm.BaseViewModel
import contract.BaseView
import reflect.BindingInflater
import network.BundleParcel
import app.webui.BackKeyListener

/**
 * 封装 ViewBinding 与 ViewModel 的 DialogFragment 基类
 */
abstract class BaseDialogFragment<VB : ViewBinding, VM : BaseViewModel> :
    DialogFragment(), BaseView<VB>, FragmentKtx {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads elsewhere throw
     * outside that window.
     */
    @JvmField
    var binding: VB? = null
    lateinit var viewModel: VM
    var stateHelper: BundleParcel? = null

    /**
     * 是否可以取消
     */
    abstract fun isDialogCancelable(): Boolean

    /**
     * Override this to share the view model with another owner, such as the host activity; by
     * default it is scoped to this dialog.
     */
    open fun getViewModelStoreOwner(): ViewModelStoreOwner = this

    abstract fun getGravity(): Int

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val clazz = this.javaClass
        // The concrete subclass is passed rather than VB, because generic types are erased at
        // runtime.
        binding = BindingInflater.inflate(clazz, layoutInflater) as VB
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the first save wraps the bundle in stateHelper; every later save instead marks the
     * bundle with "recreate" set to true.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        if (stateHelper == null) {
            stateHelper = BundleParcel(outState)
        } else {
            outState.putBoolean("recreate", true)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The attributes are changed on the object read from the window and then assigned
            // back, so the new size and gravity take effect.
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.gravity = getGravity()
            window?.attributes = params
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(binding!!)
        observeViewModel()
        initListener()
        loadData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //是否可以取消
        val cancelable = isDialogCancelable()
        isCancelable = cancelable
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.base_dialog_anim)
        // The view model is set here, not in onViewCreated; DialogFragment creates the dialog
        // before it inflates the view, so observeViewModel can already use it.
        viewModel = ViewModelProvider(getViewModelStoreOwner()).get(ViewModelKtx.viewModelClass(this)) as VM
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // A non-cancelable dialog also gets BackKeyListener for key events.
        if (!cancelable) {
            //监听返回事件
            dialog.setOnKeyListener(BackKeyListener())
        }
        return dialog
    }
}
