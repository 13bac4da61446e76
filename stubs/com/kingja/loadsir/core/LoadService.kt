// Stand-in for LoadSir (com.kingja.loadsir, served by no registry): the handle of one registered
// view. showCallback(cls) lays the state page of that Callback class over the view,
// showSuccess() takes it off and shows the view again. Calls from other threads run on the main
// thread.
package com.kingja.loadsir.core

import android.os.Handler
import android.os.Looper
import com.kingja.loadsir.callback.Callback

class LoadService<T> internal constructor(private val loadLayout: LoadLayout) {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun showCallback(callback: Class<out Callback>) {
        onMain { loadLayout.showCallback(callback) }
    }

    fun showSuccess() {
        onMain { loadLayout.showSuccess() }
    }

    /** The frame that now stands where the registered view stood. */
    fun getLoadLayout(): LoadLayout = loadLayout

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
