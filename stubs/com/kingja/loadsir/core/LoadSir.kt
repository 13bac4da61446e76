// Stand-in for LoadSir (com.kingja.loadsir, served by no registry): register(view, listener) puts
// a LoadLayout in the view's place and returns its LoadService. The app configures no callback
// list: a Callback class is made with its no-argument constructor the first time a LoadLayout
// shows it, and a registered view starts on its own content (no default callback).
package com.kingja.loadsir.core

import android.view.View
import android.view.ViewGroup
import com.kingja.loadsir.callback.Callback

class LoadSir private constructor() {

    /** Wraps [target] (a View) and returns the handle that switches its state pages. */
    fun <T> register(target: Any, onReloadListener: Callback.OnReloadListener?): LoadService<T> {
        val view = target as? View
            ?: throw IllegalArgumentException("LoadSir stand-in registers Views only, not ${target.javaClass.name}")
        val parent = view.parent as? ViewGroup
        val index = parent?.indexOfChild(view) ?: -1
        val params = view.layoutParams
        parent?.removeView(view)
        val layout = LoadLayout(view.context, onReloadListener)
        layout.setSuccessView(view)
        if (parent != null) {
            if (params != null) parent.addView(layout, index, params) else parent.addView(layout, index)
        } else if (params != null) {
            layout.layoutParams = params
        }
        return LoadService(layout)
    }

    internal fun newCallback(cls: Class<out Callback>): Callback {
        val constructor = cls.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance()
    }

    companion object {
        private val DEFAULT = LoadSir()

        @JvmStatic
        fun getDefault(): LoadSir = DEFAULT
    }
}
