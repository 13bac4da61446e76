/*
 * Draws a three-tab bottom bar built entirely in code inside a FrameLayout, with a selection
 * background and an icon beneath a row of equal-width text tabs, and a small dot that marks unread
 * messages. Tapping a tab assigns selectedIndex, whose setter recolors the labels and swaps the
 * icon through refreshTabs, then calls onTabSelected. Layout params do not fix the positions of
 * the background, icon and dot; onLayout computes them from the selected tab's bounds, so every
 * state change ends in requestLayout. Detaching cancels animations and drops the callback.
 */
package com.app.yuni.widget.navigation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.yuni.widget.R
import listener.TabSelectedListener

/**
 * 底部 Tab 导航。
 */
class BottomNavigationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Titles and icons are matched by index, and both arrays, like the view arrays below, assume
     * exactly three tabs, the same bound used by the coerceIn(0, 2) calls.
     */
    private val tabTitles = arrayOf("首页", "消息", "写真馆")
    private val tabIcons = intArrayOf(
        R.mipmap.ic_bottom_home,
        R.mipmap.ic_bottom_message,
        R.mipmap.ic_bottom_miror
    )
    /**
     * Init fills these with one slot per tab; they are nullable only because the arrays exist
     * before init creates the views.
     */
    private val tabLayouts = Array<FrameLayout?>(3) { null }
    private val tabTextViews = Array<TextView?>(3) { null }
    /**
     * Init adds it first, so the tab labels added later draw over it, and only onLayout decides
     * where it appears.
     */
    internal val selectionIndicator = View(context).apply {
        setBackgroundResource(R.drawable.shape_selected_bottom_bg)
        isClickable = false
        isFocusable = false
    }
    /**
     * Starts with the first tab's icon, matching currentIconResId and the initial selectedIndex of
     * 0.
     */
    internal val tabIconView = ImageView(context).apply {
        setImageResource(tabIcons[0])
        isClickable = false
        isFocusable = false
    }
    private val messageDot = View(context).apply {
        visibility = GONE
        isClickable = false
        isFocusable = false
        setBackgroundResource(R.drawable.shape_bottom_tab_dot_bg)
    }

    private val tabContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Resolved on first use, which happens in init when each label gets the unselected color.
     */
    private val textColorSelected: Int by lazy {
        androidx.core.content.ContextCompat.getColor(context, R.color.color_1A1A1A)
    }
    private val textColorUnselected: Int by lazy {
        androidx.core.content.ContextCompat.getColor(context, R.color.color_B3000000)
    }
    private val tabTypeface: Typeface? by lazy {
        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }


    /**
     * Caches the icon on screen so refreshTabs calls setImageResource only when the selected tab's
     * icon differs.
     */
    private var currentIconResId: Int = tabIcons[0]


    /**
     * 14 dp in pixels, so at density 3.0 both sides of the dot are 42 px.
     */
    private val dotSize: Int = (14f * resources.displayMetrics.density).toInt()
    var messageUnreadCount: Int = 0
        set(value) {
            // Negative counts are treated as zero, and an unchanged value returns before touching
            // the view.
            val clamped = if (value < 0) 0 else value
            if (field == clamped) return
            field = clamped
            val shouldShow = clamped > 0
            messageDot.visibility = if (shouldShow) VISIBLE else GONE
            // A new layout pass is needed because onLayout places the dot only while it is
            // visible.
            requestLayout()
        }

    internal var selectedIndex = 0
        set(value) {
            if (field != value) {
                field = value.coerceIn(0, 2)
                // Colors and icon are updated before the callback runs, so the callback sees the
                // view already showing the new tab.
                refreshTabs()
                onTabSelected?.invoke(field)
            }
        }
    var onTabSelected: ((Int) -> Unit)? = null
    internal var lastUpdateTime = 0L

    var isListening = false

    init {
        setBackgroundResource(R.drawable.shape_bottom_navigation_bg)

        // The 50 dp minimum height in pixels is reused as both sides of the icon, e.g. 150 px
        // square at density 3.0; the selection background is 80 by 35 dp.
        minimumHeight = (50 * resources.displayMetrics.density).toInt()
            .also { px ->
                addView(
                    selectionIndicator,
                    LayoutParams((80 * resources.displayMetrics.density).toInt(), (35 * resources.displayMetrics.density).toInt())
                )
                addView(tabIconView, LayoutParams(px, px))
            }

        // Added after the indicator and icon, so the row of labels is drawn above both.
        addView(tabContainer)
        repeat(tabTitles.size) { index ->
            val tabLayout = FrameLayout(context).apply {
                // Each tab captures its own index, and the tap goes through the selectedIndex
                // setter, so tapping the tab that is already selected does nothing.
                setOnClickListener {
                    selectedIndex = index
                }
            }
            val textView = TextView(context).apply {
                text = tabTitles[index]
                textSize = 16f
                setTextColor(textColorUnselected)
                tabTypeface?.let { typeface = it }
                gravity = android.view.Gravity.CENTER
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }
            tabLayout.addView(textView)
            tabTextViews[index] = textView
            tabLayouts[index] = tabLayout
            // Zero width with weight 1 splits the row equally, e.g. 360 px per tab on a 1080 px
            // wide bar.
            tabContainer.addView(
                tabLayout,
                LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            )
        }

        // 在所有文本 TextView 之后添加，并 bringToFront，避免被后续 child 盖住。
        addView(messageDot, LayoutParams(dotSize, dotSize))
        messageDot.bringToFront()

        // Needed because the selectedIndex setter does not run for its initial value, and without
        // this call tab 0 would keep the unselected color.
        refreshTabs()

    }

    var selectedTab: Int
        get() = selectedIndex
        set(value) {
            // Clamped here, so 5 becomes 2 before it reaches selectedIndex.
            selectedIndex = value.coerceIn(0, 2)
        }

    /** 未使用：读取始终返回 null，设置不生效。 */
    var onTabSelectedListener: TabSelectedListener?
        get() = null
        set(listener) {}

    /**
     * Only the label colors and the icon image change here; the indicator and icon move to the new
     * tab in the onLayout pass that requestLayout schedules.
     */
    fun refreshTabs() {
        for (i in tabTextViews.indices) {
            tabTextViews[i]?.let { textView ->
                val color = if (i == selectedIndex) textColorSelected else textColorUnselected
                if (textView.currentTextColor != color) {
                    textView.setTextColor(color)
                }
            }
        }
        val targetIcon = tabIcons[selectedIndex]
        if (currentIconResId != targetIcon) {
            tabIconView.setImageResource(targetIcon)
            currentIconResId = targetIcon
        }
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any property animations still running on the overlay views once the bar leaves the
        // window.
        selectionIndicator.animate().cancel()
        tabIconView.animate().cancel()
        messageDot.animate().cancel()

        // After a reattach, selections are reported only once the owner assigns onTabSelected
        // again.
        isListening = false
        onTabSelected = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout first lays out all children, and the code below then overrides the positions
        // of the indicator, icon and dot.
        super.onLayout(changed, left, top, right, bottom)
        // The indicator is centered on the selected tab and on the bar's height; for tab 1 of
        // three 360 px tabs, centerX is 540, so a 240 px indicator spans 420 to 660.
        tabLayouts[selectedIndex]?.let { tabLayout ->
            val centerX = tabLayout.left + tabLayout.width / 2
            val centerY = height / 2
            val indicatorW = selectionIndicator.measuredWidth
            val indicatorH = selectionIndicator.measuredHeight
            selectionIndicator.layout(
                centerX - indicatorW / 2,
                centerY - indicatorH / 2,
                centerX + indicatorW / 2,
                centerY + indicatorH / 2
            )

            val iconW = tabIconView.measuredWidth
            val iconH = tabIconView.measuredHeight
            // The icon is right-aligned with the selected tab rather than centered: with tab 1
            // ending at 720 and a 150 px icon, it spans 570 to 720.
            tabIconView.layout(
                tabLayout.right - iconW,
                centerY - iconH / 2,
                tabLayout.right,
                centerY + iconH / 2
            )
        
            if (messageDot.visibility == VISIBLE) {
                // The dot always follows tab 1, whichever tab is selected.
                tabLayouts[1]?.let { messageTab ->
                    val dotW = messageDot.measuredWidth
                    val dotH = messageDot.measuredHeight
                    // At density 3.0, with the message tab's right edge at 720 and its bottom at
                    // 150, the 42 px dot covers 624 to 666 across and 75 to 117 down.
                    val dotRight = messageTab.right - (18 * resources.displayMetrics.density).toInt()
                    val dotBottom = messageTab.bottom - (11 * resources.displayMetrics.density).toInt()
                    messageDot.layout(dotRight - dotW, dotBottom - dotH, dotRight, dotBottom)
                }
            }
        }
    }
}
