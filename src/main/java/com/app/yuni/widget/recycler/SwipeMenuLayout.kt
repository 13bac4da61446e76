/*
 * Builds a list row that slides sideways to reveal a menu to the right of its content. onMeasure
 * finds the content child and measures the menu to set menuWidth, and onLayout shifts both
 * children left by scrollOffset. While a finger drags, scrollOffset moves within 0..menuWidth. On
 * release the row snaps open or closed through a 200 ms ValueAnimator, which calls requestLayout
 * on every frame. onInterceptTouchEvent and onTouchEvent share the down coordinates, the velocity
 * tracker and the isSwiping and isTapIntercepted flags across one gesture.
 */
package com.app.yuni.widget.recycler

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import android.widget.TextView
import kotlin.math.abs
import kotlin.math.max

class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // 菜单项配置
    private var menuItems: List<Any> = emptyList()
    /**
     * Laid out and measured next to menuView, and cleared by clearMenu.
     */
    private val menuItemViews = ArrayList<TextView>()
    /**
     * Natural width of the menu, taken in onMeasure, and 0 when there is no menu; it is the
     * largest value scrollOffset may take and the bound for the open/close half-way test.
     */
    private var menuWidth: Int = 0
    var menuView: View? = null
        private set

    // 滑动相关
    private var contentView: View? = null
    /**
     * Changed before the snap animation starts, so it shows the target state, not how far the row
     * has actually moved.
     */
    var isMenuOpen: Boolean = false
        private set
    /**
     * Pixels the content is shifted left: 0 is closed and menuWidth is fully open. Every change
     * must be followed by requestLayout, because only onLayout applies it.
     */
    var scrollOffset: Int = 0
    private val scroller: OverScroller = OverScroller(context, DecelerateInterpolator())
    /**
     * At most one snap animation runs at a time; a new snap or a finger drag cancels the running
     * one.
     */
    private var scrollAnimator: ValueAnimator? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * Raw screen coordinates of the down event, used for the slop test; lastX follows the most
     * recent move so each MOVE adds only its own delta.
     */
    private var downX: Float = 0f
    private var lastX: Float = 0f
    private var downY: Float = 0f
    private var touchSlop: Int = 0
    private var minFlingVelocity: Int = 0
    private var isSwiping: Boolean = false
    /**
     * True when a down on the visible content closed an open menu; the matching UP then only
     * resets state instead of clicking or snapping.
     */
    private var isTapIntercepted: Boolean = false

    var onMenuItemClickListener: ((Any?) -> Unit)? = null
    var onMenuStateChangedListener: ((Boolean) -> Unit)? = null
    /**
     * Called with whichever view was tapped, the menu root or any view inside it.
     */
    var onMenuViewClickListener: ((View) -> Unit)? = null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }

    override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // Children added without params fill the width and wrap their height.
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x: Float
        when (ev.actionMasked) {
            // Per-gesture state is reset and a fresh tracker is obtained here, because
            // onTouchEvent relies on these values for the whole gesture.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                lastX = downX
                downY = ev.rawY
                isSwiping = false
                isTapIntercepted = false
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(ev)
                if (isMenuOpen) {
                    x = ev.x
                    val contentRight = width - menuWidth
                    // When the menu is open, only the strip left of it shows content. For example,
                    // with width 1080 and menuWidth 300, x=500 is taken over so the tap closes the
                    // menu, while x=900 passes to the menu buttons.
                    if (x < contentRight) {
                        isTapIntercepted = true
                        return true
                    } else {
                        return super.onInterceptTouchEvent(ev)
                    }
                }
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                val dx = abs(ev.rawX - downX)
                val dy = abs(ev.rawY - downY)
                // Horizontal movement must pass the slop and also beat vertical movement. With
                // slop 16, dx=20 and dy=5 steals the gesture, but dy=30 leaves it to the parent
                // for vertical scrolling.
                if (dx > touchSlop && dx > dy) {
                    isSwiping = true
                    // Stops the parent (for example a RecyclerView) from taking the gesture back
                    // once the swipe has started.
                    parent?.requestDisallowInterceptTouchEvent(true) // 不允许父布局拦截事件
                    return true
                }
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Reached only when a child handled the whole gesture, so the tracker is released
                // here instead of in onTouchEvent.
                velocityTracker?.recycle()
                velocityTracker = null
                return super.onInterceptTouchEvent(ev)
            }

            else -> return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Children are placed relative to this view, so shifting left is simply a negative left
        // edge.
        val offset = -scrollOffset

        // 计算内容视图宽度（保持原始宽度，不被菜单影响）
        val contentWidth = contentView?.measuredWidth ?: (r - l)
        contentView?.layout(
            offset, paddingTop,
            offset + contentWidth, paddingTop + (contentView?.measuredHeight ?: 0)
        )

        // The menu starts right at the content's right edge. With width 1080, menuWidth 300 and
        // scrollOffset 300, the content spans -300..780 and the menu spans 780..1080.
        var currentLeft = offset + contentWidth

        menuView?.let { v ->
            v.layout(
                currentLeft, paddingTop,
                currentLeft + v.measuredWidth, paddingTop + v.measuredHeight
            )
        } ?: run {
            for (menuItem in menuItemViews) {
                menuItem.layout(
                    currentLeft, paddingTop,
                    currentLeft + menuItem.measuredWidth, paddingTop + menuItem.measuredHeight
                )
                currentLeft += menuItem.measuredWidth
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val widthSize = getSize(widthMeasureSpec)

        // 测量内容视图
        var contentHeight = 0
        contentView = null
        // The content view is found again on every measure as the first child that is not part of
        // the menu. setMenuLayout adds the menu after the content, which keeps this choice right.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === menuView || menuItemViews.contains(child)) {
                continue
            }
            contentView = child
            break
        }
        contentView?.let {
            // The content is always as wide as this view, whatever the menu width.
            val widthSpec = makeMeasureSpec(widthSize, EXACTLY)
            val heightSpec = getChildMeasureSpec(
                heightMeasureSpec,
                paddingTop + paddingBottom,
                it.layoutParams?.height ?: LayoutParams.WRAP_CONTENT
            )
            it.measure(widthSpec, heightSpec)
            contentHeight = max(0, it.measuredHeight)
        }

        menuView?.let {
            // An unspecified width lets the menu take its natural width, and the exact height
            // makes it match the content row.
            val widthSpec = makeMeasureSpec(0, UNSPECIFIED)
            val heightSpec = makeMeasureSpec(contentHeight, EXACTLY)
            it.measure(widthSpec, heightSpec)
            menuWidth = it.measuredWidth
        } ?: run {
            menuWidth = 0
            for (index in menuItemViews.indices) {
                // 菜单项条目无法转换为可用的菜单类型
                menuItems[index]
                throw ClassCastException()
            }
        }
        // Height is the content height plus vertical padding, fitted to the parent's spec.
        setMeasuredDimension(widthSize, resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        velocityTracker?.addMovement(e)
        val x: Float
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true for every down keeps this view receiving the rest of the gesture.
                if (isMenuOpen) {
                    x = e.x
                    val contentRight = width - menuWidth
                    if (x < contentRight) {
                        // Marked so that the UP of the same tap does not also fire performClick.
                        isTapIntercepted = true
                        closeMenu()
                        return true
                    } else {
                        return true
                    }
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // 确保有菜单可滑动
                if (menuView == null && menuItemViews.isEmpty()) {
                    // Returning false gives up the gesture when there is nothing to reveal.
                    return false
                }
                // Positive when the finger moves left, so scrollOffset grows and the menu opens
                // further.
                val dx = lastX - e.rawX
                lastX = e.rawX
                if (!isSwiping) {
                    if (abs(e.rawX - downX) > touchSlop &&
                        abs(e.rawX - downX) > abs(e.rawY - downY)
                    ) {
                        isSwiping = true
                        parent?.requestDisallowInterceptTouchEvent(true) // 不允许父布局拦截事件
                    } else {
                        // Movement still inside the slop is consumed without moving the row.
                        return true
                    }
                }
                // 计算移动后的滚动位置（限制范围 0~menuWidth）
                scrollAnimator?.cancel()
                scrollOffset += dx.toInt()
                // Clamped so the row never passes its ends. With menuWidth 300 and offset 280, a
                // 40 px move left gives 300, not 320.
                scrollOffset = scrollOffset.coerceIn(0, menuWidth)
                requestLayout()
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (isTapIntercepted) {
                    isTapIntercepted = false
                    velocityTracker?.recycle()
                    velocityTracker = null
                    isSwiping = false
                    return true
                }
                if (!isSwiping) {
                    if (isMenuOpen) {
                        closeMenu()
                        return true
                    }
                    // A release that was not a swipe counts as a plain click on the whole row.
                    performClick()
                    return true
                }
                // 获取滑动速度
                var velocity = 0f
                velocityTracker?.apply {
                    // The argument is units of 1000 ms, so xVelocity is in pixels per second; a
                    // negative value means the finger moved left.
                    computeCurrentVelocity(1000) // 以像素/秒为单位
                    velocity = xVelocity
                    recycle()
                    velocityTracker = null
                }
                isSwiping = false
                // 快速滑动判断（速度 > 最小 Fling 速度）
                if (abs(velocity) > minFlingVelocity) {
                    if (velocity < 0) { // 左滑（负值）→ 打开菜单
                        // A left fling with no menu ends at the final return and keeps the current
                        // state.
                        if (menuWidth != 0) {
                            isMenuOpen = true
                            smoothScrollTo(menuWidth, true)
                            return true
                        }
                    } else { // 右滑（正值）→ 关闭菜单
                        closeMenu()
                        return true
                    }
                } else if (scrollOffset > menuWidth / 2) {
                    if (menuWidth != 0) {
                        isMenuOpen = true
                        smoothScrollTo(menuWidth, true)
                        return true
                    }
                } else {
                    closeMenu()
                    return true
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                isTapIntercepted = false
                velocityTracker?.recycle()
                velocityTracker = null
                isSwiping = false
                // A cancelled gesture has no useful velocity, so it snaps by position alone, and
                // exactly half way closes.
                if (scrollOffset <= menuWidth / 2) {
                    closeMenu()
                    return true
                }
                if (menuWidth != 0) {
                    isMenuOpen = true
                    smoothScrollTo(menuWidth, true)
                    return true
                }
                return true
            }

            else -> return super.onTouchEvent(e)
        }
    }

    /**
     * 关闭菜单
     */
    fun closeMenu() {
        // The flag drops at once, and listeners hear false only after the animation finishes.
        isMenuOpen = false
        smoothScrollTo(0, false)
    }

    /**
     * 平滑滚动到目标位置
     */
    private fun smoothScrollTo(destX: Int, isOpen: Boolean?) {
        // Cancelling marks the old run's listener as canceled, so that run sends no state change.
        scrollAnimator?.cancel()
        // Starts from the current offset, so a drag cut short mid-way animates smoothly from where
        // the finger left the row.
        scrollAnimator = ValueAnimator.ofInt(scrollOffset, destX).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                scrollOffset = animation.animatedValue as Int
                // Each frame writes scrollOffset and relays out the row, moving the content and
                // the menu together.
                requestLayout() // 触发重新布局
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // A null isOpen or a cancelled run skips the state notification.
                    if (canceled) return
                    isOpen?.let { onMenuStateChangedListener?.invoke(it) }
                }
            })
        }
        scrollAnimator?.start()
    }

    /**
     * 设置菜单项
     */
    fun setMenuItems(menuItems: List<Any>) {
        // Any earlier menu view or item views are removed before the new items are stored.
        clearMenu()
        this.menuItems = menuItems
        menuWidth = 0
        // 菜单项条目无法转换为可用的菜单类型
        if (menuItems.isNotEmpty()) {
            throw ClassCastException()
        }
        requestLayout()
    }

    /**
     * 设置菜单布局
     */
    fun setMenuLayout(menuLayoutRes: Int) {
        // Replacing the menu also resets menuWidth until the next measure.
        clearMenu()
        // The menu is inflated against this view so its layout params resolve, but not attached
        // yet; addView then puts it after the content child.
        val menu = LayoutInflater.from(context).inflate(menuLayoutRes, this, false)
        menuView = menu
        addView(menuView)
        setupMenuViewClicks(menu)
        requestLayout()
    }

    /**
     * Walks the whole menu tree and gives every view a click listener, including plain containers.
     * This replaces any listeners set in the layout and makes each view clickable, so the callback
     * can tell buttons apart by the view it receives.
     */
    private fun setupMenuViewClicks(menu: View) {
        menu.setOnClickListener {
            onMenuViewClickListener?.invoke(it)
        }
        if (menu is ViewGroup) {
            for (i in 0 until menu.childCount) {
                val child = menu.getChildAt(i)
                setupMenuViewClicks(child)
            }
        }
    }

    private fun clearMenu() {
        // Only menu views are removed, so the content child stays in place.
        menuView?.let(::removeView)
        menuView = null

        menuItemViews.forEach(::removeView)
        menuItemViews.clear()

        menuItems = emptyList()
        menuWidth = 0
    }
}
