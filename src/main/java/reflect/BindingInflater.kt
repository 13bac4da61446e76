package reflect

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that a screen class names as a type argument (directly or through its
 * base classes), by calling the binding's static inflate(LayoutInflater).
 */
object BindingInflater {

    @JvmStatic
    fun inflate(clazz: Class<*>, inflater: LayoutInflater): ViewBinding {
        val method = bindingClass(clazz).getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, inflater) as ViewBinding
    }

    /** The first ViewBinding type argument, searched from [clazz] up; type variables are skipped. */
    private fun bindingClass(clazz: Class<*>): Class<*> {
        var cls: Class<*>? = clazz
        while (cls != null) {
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
        throw IllegalStateException("${clazz.name} names no ViewBinding type argument")
    }
}
