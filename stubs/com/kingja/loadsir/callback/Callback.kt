// Stand-in for LoadSir (com.kingja.loadsir, served by no registry): one state page (loading,
// empty, error ...). A subclass names its layout in onCreateView(); LoadService.showCallback(cls)
// inflates it once per registered view and lays it over that view. A click on the page calls
// onReloadEvent(), and when that returns false, the OnReloadListener given to register().
package com.kingja.loadsir.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class Callback {

    fun interface OnReloadListener {
        fun onReload(v: View)
    }

    private var rootView: View? = null

    /** The layout resource of this state page. */
    protected abstract fun onCreateView(): Int

    /** A click on the page: return true to handle it here, false to pass it to the reload listener. */
    protected open fun onReloadEvent(context: Context, view: View): Boolean = false

    /** The page was just shown in a LoadLayout. */
    open fun onAttach(context: Context, view: View) {}

    /** The page was just taken off. */
    open fun onDetach() {}

    internal fun obtainRootView(parent: ViewGroup): View =
        rootView ?: LayoutInflater.from(parent.context).inflate(onCreateView(), parent, false)
            .also { rootView = it }

    internal fun dispatchReloadEvent(context: Context, view: View): Boolean = onReloadEvent(context, view)
}
