/*
 * Extends RecyclerView to keep one set of swipe-menu settings for its rows: menu items, a menu
 * layout resource, listeners and an on/off switch. The layout resource can also come from XML. It
 * tracks at most one open row in openMenuLayout and closes that row when the list scrolls or when
 * a new touch starts on another row.
 */
package com.app.yuni.widget.recycler

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.app.yuni.widget.R
import listener.OnDefaultMenuListener
import listener.OnMenuViewClickListener

class SwipeMenuRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // 存储当前展开的菜单项
    var openMenuLayout: SwipeMenuLayout? = null

    // 菜单项配置
    var menuItems: List<Any> = emptyList()
        private set
    var menuLayoutResId: Int = 0
        private set
    private var onDefaultMenuListener: OnDefaultMenuListener? = null
    var swipeMenuEnabled = true // 菜单功能开关
        private set

    var onMenuItemClickListener: ((Any?, Any?) -> Unit)? = null
        private set
    var onMenuViewClickListener: OnMenuViewClickListener? = null
        private set
    private var onItemMenuStateChangedListener: ((Any?, Any?) -> Unit)? = null

    init {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.SwipeMenuRecyclerView)
            // Falls back to 0 when the attribute is absent, meaning no menu layout.
            menuLayoutResId = typedArray.getResourceId(R.styleable.SwipeMenuRecyclerView_swipeMenuLayout, 0)
            // A TypedArray must be recycled once read.
            typedArray.recycle()
        }
        // 监听滚动事件
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 滚动时关闭所有展开的菜单
                openMenuLayout?.let {
                    it.closeMenu()
                    openMenuLayout = null
                }
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // 如果有展开的菜单，且点击非菜单项内容区域
            openMenuLayout?.let {
                if (it.isMenuOpen) {
                    val childView = findChildViewUnder(e.x, e.y)
                    // Only a down on a different row closes the menu. The match only works when
                    // the open SwipeMenuLayout is itself the row's root view, since
                    // findChildViewUnder returns direct children. A down on empty space, where
                    // childView is null, is ignored.
                    if (childView != null && childView != it) {
                        it.closeMenu()
                        openMenuLayout = null
                        // Intercepting the down means the touched row never sees this gesture, so
                        // closing the menu uses up the tap.
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * 设置菜单项
     */
    fun setMenuItems(menuItems: List<Any>) {
        this.menuItems = menuItems
    }

    /**
     * 设置菜单布局
     */
    fun setMenuLayout(menuLayoutRes: Int) {
        // Only stores the resource id and inflates nothing.
        this.menuLayoutResId = menuLayoutRes
    }

    /**
     * 设置菜单点击监听
     */
    fun setOnMenuItemClickListener(listener: (Any?, Any?) -> Unit) {
        onMenuItemClickListener = listener
    }

    /**
     * 设置菜单点击监听
     */
    fun setOnMenuViewClickListener(listener: OnMenuViewClickListener) {
        onMenuViewClickListener = listener
    }

    fun setOnDefaultMenuListener(menuListener: OnDefaultMenuListener) {
        onDefaultMenuListener = menuListener
    }

    /**
     * 设置菜单功能开关
     */
    fun setSwipeMenuEnabled(swipeMenuEnabled: Boolean) {
        this.swipeMenuEnabled = swipeMenuEnabled
    }

    /**
     * 增加菜单状态变化监听
     */
    fun setOnItemMenuStateChangedListener(onItemMenuStateChangedListener: ((Any?, Any?) -> Unit)?) {
        this.onItemMenuStateChangedListener = onItemMenuStateChangedListener
    }

    fun getOnItemMenuStateChangedListener(): ((Any?, Any?) -> Unit)? = onItemMenuStateChangedListener
}
