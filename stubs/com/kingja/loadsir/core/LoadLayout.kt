// Stand-in for LoadSir (com.kingja.loadsir, served by no registry): the frame that LoadSir puts in
// place of a registered view (same parent, index and layout params). It holds that view (the
// success content) and shows at most one state page over it; the content is GONE while a page is
// shown.
package com.kingja.loadsir.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kingja.loadsir.callback.Callback

class LoadLayout internal constructor(
    context: Context,
    private val onReloadListener: Callback.OnReloadListener?,
) : FrameLayout(context) {

    private val callbacks = HashMap<Class<out Callback>, Callback>()
    private var successView: View? = null
    private var current: Callback? = null

    internal fun setSuccessView(view: View) {
        successView = view
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    internal fun showCallback(cls: Class<out Callback>) {
        val callback = callbacks.getOrPut(cls) { LoadSir.getDefault().newCallback(cls) }
        if (current === callback) return
        takeOffCurrent()
        val view = callback.obtainRootView(this)
        view.setOnClickListener { v ->
            if (!callback.dispatchReloadEvent(context, v)) onReloadListener?.onReload(v)
        }
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        successView?.visibility = View.GONE
        current = callback
        callback.onAttach(context, view)
    }

    internal fun showSuccess() {
        takeOffCurrent()
        successView?.visibility = View.VISIBLE
    }

    private fun takeOffCurrent() {
        val callback = current ?: return
        current = null
        removeView(callback.obtainRootView(this))
        callback.onDetach()
    }
}
