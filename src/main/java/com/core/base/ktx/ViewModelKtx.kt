package com.core.base.ktx

import com.core.base.vm.BaseViewModel
import com.core.base.vm.EmptyViewModel
import java.lang.reflect.ParameterizedType

object ViewModelKtx {

    /**
     * The view model class that [owner]'s class declares as a type argument of a generic
     * superclass, for example EmptyViewModel for
     * `class ReloginFragment : BaseDialogFragment<SessionExpiredFragmentBinding, EmptyViewModel>()`.
     * The nearest superclass that names a concrete BaseViewModel subclass wins; an owner whose
     * hierarchy names none gets EmptyViewModel.
     */
    @JvmStatic
    fun viewModelClass(owner: Any): Class<out BaseViewModel> {
        var clazz: Class<*>? = owner.javaClass
        while (clazz != null && clazz != Any::class.java) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val argClass = when (arg) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as? Class<*>
                        else -> null
                    }
                    if (argClass != null && BaseViewModel::class.java.isAssignableFrom(argClass)) {
                        @Suppress("UNCHECKED_CAST")
                        return argClass as Class<out BaseViewModel>
                    }
                }
            }
            clazz = clazz.superclass
        }
        return EmptyViewModel::class.java
    }
}
