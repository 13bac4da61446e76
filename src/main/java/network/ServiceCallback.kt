package network

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.core.base.ktx.ViewModelKtx
import com.core.base.vm.BaseViewModel
import com.wyjson.router.GoRouter
import java.lang.reflect.ParameterizedType

/**
 * 封装 ViewBinding 与 ViewModel 的 Activity 基类
 *
 * The binding class and the view model class are read from the type arguments that the concrete
 * screen gives (directly or through one of the Hilt bases). onCreate sets the binding as the
 * content view and then calls the hooks in this order: onLoadExtras, setStatusBar, initView,
 * observeViewModel, initListener, initData.
 */
abstract class ServiceCallback<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    /** Inflated on first use by [inflateBinding]. onCreate makes its root the content view. */
    val binding: VB by lazy(LazyThreadSafetyMode.NONE) { inflateBinding(layoutInflater) }

    /**
     * Taken from this activity's ViewModelProvider, so it lives in this activity's store and is
     * made by its default factory (the Hilt bases swap in Hilt's factory).
     */
    val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[ViewModelKtx.viewModelClass(this)] as VM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate makes the context available, which is when the Hilt bases inject.
        super.onCreate(savedInstanceState)
        // Route parameters land in the @Autowired fields before any hook reads them. Injection
        // failures are printed and ignored, so the screen still opens.
        try {
            GoRouter.getInstance().inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onLoadExtras()
        setContentView(binding.root)
        // Created here, so hooks and observers can read it.
        viewModel
        setStatusBar()
        binding.initView()
        observeViewModel()
        initListener()
        initData()
    }

    /**
     * Calls the static inflate(LayoutInflater) of the binding class named by the type arguments.
     * A screen can override this to inflate its binding directly.
     */
    open fun inflateBinding(inflater: LayoutInflater): VB {
        val method = bindingClass().getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, inflater) as VB
    }

    fun requireBinding(): VB = binding

    /** Observes [liveData] for as long as this activity lives. */
    fun <T> observeLiveData(liveData: LiveData<T>, observer: (T) -> Any?) {
        liveData.observe(this) { observer(it) }
    }

    /** Reads the intent's extras. Runs before the binding is set as the content view. */
    open fun onLoadExtras() {}

    /** Default: dark status-bar icons for the app's light screens. */
    open fun setStatusBar() {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    abstract fun VB.initView()

    /** Starts observing the view model. Runs after initView. */
    open fun observeViewModel() {}

    abstract fun initListener()

    abstract fun initData()

    /**
     * The first ViewBinding type argument, searched from the concrete class up. Type variables are
     * skipped, so a Hilt base that passes its own VB through is looked past.
     */
    private fun bindingClass(): Class<*> {
        var cls: Class<*>? = javaClass
        while (cls != null && cls != ServiceCallback::class.java) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = when (arg) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as? Class<*>
                        else -> null
                    }
                    if (raw != null && ViewBinding::class.java.isAssignableFrom(raw)) {
                        return raw
                    }
                }
            }
            cls = cls.superclass
        }
        throw IllegalStateException("${javaClass.name} names no ViewBinding type argument")
    }
}
