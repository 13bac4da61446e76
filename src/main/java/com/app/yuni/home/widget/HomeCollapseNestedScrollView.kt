package com.app.yuni.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The home tab's scrolling content. Each vertical scroll step (dy, positive when the content moves
 * up) goes first to the collapse interceptor, which folds the friend header; the bottom listener is
 * told when the content reaches (true) or leaves (false) its bottom.
 */
class HomeCollapseNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var collapseInterceptor: ((Int) -> Boolean)? = null
    private var onBottomStateChanged: ((Boolean) -> Unit)? = null
    private var atBottom = false

    fun setCollapseInterceptor(interceptor: ((Int) -> Boolean)?) {
        collapseInterceptor = interceptor
    }

    fun setOnBottomStateChanged(listener: ((Boolean) -> Unit)?) {
        onBottomStateChanged = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (t != oldt) collapseInterceptor?.invoke(t - oldt)
        val bottom = !canScrollVertically(1)
        if (bottom != atBottom) {
            atBottom = bottom
            onBottomStateChanged?.invoke(bottom)
        }
    }
}
