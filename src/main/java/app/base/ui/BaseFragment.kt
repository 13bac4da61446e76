/*
 * Base fragment that inflates its ViewBinding by reflection, gets its view model, and registers on
 * EventBus when the class carries RegisterBus. onViewCreated runs these steps in order: router
 * injection, view model lookup, bus registration, initView and observeViewModel, then a possible
 * first loadData, the loading and toast observers, and finally initListener. needLoad limits the
 * lifecycle-driven loadData to one call, made by whichever check first sees the STARTED state.
 * onRefreshEvent reloads without that limit. Bus registration is removed in onDestroy, but the
 * binding is cleared earlier, in onDestroyView.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import bus.RegisterBus
import com.app.yuni.libutil.ToastUtil
import com.core.base.loadsir.EmptyCallBack
import com.core.base.ktx.FragmentKtx
import com.core.base.ktx.ViewModelKtx
import com.core.base.vm.BaseViewModel
import com.kingja.loadsir.core.LoadService
import contract.BaseView
import app.conversation.event.RefreshEvent
import reflect.BindingInflater
import com.wyjson.router.GoRouter
import network.BundleParcel
import org.greenrobot.eventbus.EventBus

/**
 * 封装 ViewBinding 与 ViewModel 的 Fragment 基类
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(),
    BaseView<VB>, FragmentKtx {

    @JvmField
    var binding: VB? = null
    lateinit var viewModel: VM
    var stateHelper: BundleParcel? = null
    /**
     * It is never assigned in this class, so showEmpty does nothing until something sets it.
     */
    @JvmField
    var loadService: LoadService<Any?>? = null
    /**
     * It becomes false after the first lifecycle-driven loadData; set it back to true to load
     * again on the next resume.
     */
    var needLoad = true

    open fun getViewModelStoreOwner(): ViewModelStoreOwner = this

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val clazz = this.javaClass
        binding = BindingInflater.inflate(clazz, layoutInflater) as VB
        return binding?.root!!
    }

    override fun onDestroy() {
        // Only annotated classes are unregistered, which matches the condition used for
        // registering in onViewCreated.
        if (javaClass.isAnnotationPresent(RegisterBus::class.java)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // While onResume runs, the fragment lifecycle still reports STARTED, so this check passes
        // on the first resume that has needLoad set.
        if (lifecycle.currentState == Lifecycle.State.STARTED && needLoad) {
            loadData()
            needLoad = false
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        if (stateHelper == null) {
            stateHelper = BundleParcel(outState)
        } else {
            outState.putBoolean("recreate", true)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (stateHelper != null && savedInstanceState != null) {
            savedInstanceState.getBoolean("recreate")
        }

        // A failed router injection is printed and ignored, so the rest of the view setup still
        // runs.
        try {
            GoRouter.getInstance().inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel = ViewModelProvider(getViewModelStoreOwner()).get(ViewModelKtx.viewModelClass(this)) as VM
        // The isRegistered check matters when the view is recreated: the fragment stays registered
        // until onDestroy, and EventBus throws if the same subscriber registers twice.
        if (javaClass.isAnnotationPresent(RegisterBus::class.java) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(binding!!)
        observeViewModel()

        if (lifecycle.currentState == Lifecycle.State.STARTED && needLoad) {
            loadData()
            needLoad = false
        }

        // Any state other than STATE_COMPLETE shows the loading indicator; for example, a state
        // change to complete hides it.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                BaseViewModel.STATE_COMPLETE -> dismissLoading()
                else -> showLoading()
            }
        }
        // The observer reads this fragment (isAdded): a lambda that captures nothing is one shared
        // instance, which LiveData refuses on a second fragment of a view model the activity holds.
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            if (isAdded) ToastUtil.showToast(it)
        }
        initListener()
    }

    /**
     * This observes on the view lifecycle, skips null values and runs block with the value as its
     * receiver; it must only be called once the view exists.
     */
    fun <T : Any> LiveData<T?>.observe(block: T.() -> Unit) {
        this.observe(viewLifecycleOwner) {
            it?.let { t: T -> t.block() }
        }
    }

    fun showEmpty() {
        loadService?.showCallback(EmptyCallBack::class.java)
    }

    /**
     * 刷新事件
     */
    open fun onRefreshEvent(message: RefreshEvent) {
        // This reloads every time, whatever needLoad is.
        loadData()
    }
}
