/*
 * Shows idols in a vertical list that snaps to an anchor and bends into a curve around it.
 * setItems feeds the adapter and turns scrolling on only when there are at least two items. Each
 * layout or scroll step re-runs layoutCurveItems, which moves, fades and reshapes every child by
 * its distance from the anchor. Once idle, notifyCenteredItem reports the snapped item. anchorView
 * and both bound providers must be set before any of this has an effect. updatePadding must run
 * before scrollToItemId's zero offset can land on the anchor. centeredPosition, selectedItemId and
 * programmaticScroll are shared by the click, scroll and layout paths.
 */
package com.app.yuni.home.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import app.home.adapter.IdolCardAdapter
import app.home.hero.CurveRecyclerTask
import app.home.hero.VisibleSlotBounds
import app.home.data.IdolEntity
import com.app.yuni.home.R
import com.app.yuni.home.activity.AddIdolScrollOffsetProvider

import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 添加偶像页的曲线列表。
 *
 * 以 [anchorView] 的垂直中心为基准，按条目离中心的距离计算曲线位移、透明度、层级，
 * 以及卡片内 pill、文字区和头像的形态；居中吸附交给 SnapHelper，条目不超过一个时不允许滚动。
 */
class HomeAddIdolCurveRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The adapter, layout manager and snap helper are first read in init; NONE skips locking, so
     * they must only be touched on one thread.
     */
    private val curveAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        IdolCardAdapter()
    }
    private val curveLayoutManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        HomeAddIdolCurveLayoutManager(context, this)
    }
    private val curveSnapHelperLazy = lazy(LazyThreadSafetyMode.NONE) {
        PagerSnapHelper()
    }
    private val curveAdapter: IdolCardAdapter by curveAdapterLazy

    private val curveLayoutManager: HomeAddIdolCurveLayoutManager by curveLayoutManagerLazy

    private val curveSnapHelper: PagerSnapHelper by curveSnapHelperLazy

    /**
     * Curve, padding and click offsets are all measured from this view's vertical centre; while it
     * is null, layoutCurveItems, updatePadding and the click scroll do nothing.
     */
    @JvmField
    var anchorView: View? = null
    /**
     * Adapter position last snapped to or jumped to. A click on it goes to onCenteredItemClick
     * instead of scrolling.
     */
    private var centeredPosition = RecyclerView.NO_POSITION
    var onCenteredItemChanged: ((Int, IdolEntity) -> Unit)? = null
    var onCenteredItemClick: ((Int, IdolEntity) -> Unit)? = null
    /**
     * Invoked on every curve pass and cast to Float; with bottomBoundProvider it limits where item
     * centres may go before damping applies. layoutCurveItems returns early if either is null.
     */
    @JvmField
    var topBoundProvider: AddIdolScrollOffsetProvider? = null
    @JvmField
    var bottomBoundProvider: AddIdolScrollOffsetProvider? = null
    /**
     * While true, neither a scroll going idle nor onLayout reports a centred item; scrollToItemId
     * sets it.
     */
    @JvmField
    var programmaticScroll = false
    /**
     * Id from the last scrollToItemId call, kept even when the jump has to wait; 0 means none, so
     * initial centring falls back to the first item.
     */
    private var selectedItemId = 0L
    /**
     * setItems keeps this equal to "more than one item". When false, the layout manager refuses
     * vertical scroll and every click goes straight to onCenteredItemClick.
     */
    @JvmField
    var curveEnabled = true

    /**
     * 在 data 相邻两点之间线性插值，value 为点的下标（可带小数）。
     */
    private fun interpolate(value: Float, data: FloatArray): Float {
        // Fractional indices blend neighbours: value 1.5 on [0, 100, 200] gives 100 + 100 × 0.5 =
        // 150. Indices past the end clamp to the last point. Callers only pass distances of 0 or
        // more.
        val index = value.toInt().coerceIn(0, data.size - 1)
        val nextIndex = (index + 1).coerceAtMost(data.size - 1)
        if (index == nextIndex) {
            return data[index]
        }
        val startValue = data[index]
        val endValue = data[nextIndex]
        return (endValue - startValue) * (value - index) + startValue
    }

    /**
     * Re-lays the curve on every scroll step; once the list comes to rest after a user scroll,
     * reports the centred item.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // RecyclerView only shifts children while scrolling, so every transform must be recomputed
        // on each step.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            layoutCurveItems()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE && !programmaticScroll) {
                notifyCenteredItem()
            }
        }
    }

    init {
        layoutManager = curveLayoutManager
        adapter = curveAdapter
        itemAnimator = null
        setItemViewCacheSize(7)
        overScrollMode = View.OVER_SCROLL_NEVER
        // Children are translated and scaled well outside their slots and into the padding, so
        // neither clipping may cut them off.
        clipChildren = false
        clipToPadding = false
        // Item clicks from the adapter arrive here; the casts assume it passes an Int position and
        // an IdolEntity.
        curveAdapter.helper = { position, item -> dispatchCenteredItem(position as Int, item as IdolEntity) }
        addOnScrollListener(scrollListener)
        // PagerSnapHelper centres on the padded area's middle, which updatePadding places on the
        // anchor centre.
        curveSnapHelper.attachToRecyclerView(this)
        if (isLaidOut && !isLayoutRequested) {
            // 已有尺寸时直接校正 padding 并定位到初始条目
            updatePadding()
            if (curveAdapter.items.size > 0) {
                val initId = selectedItemId.takeIf { it > 0L }
                    ?: curveAdapter.items.firstOrNull()?.id
                    ?: 0L
                scrollToItemId(initId, false)
            } else {
                layoutCurveItems()
            }
        } else {
            // 尚未布局时等首次布局后再处理
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // Removed before acting so the initial centring runs only on the first layout
                    // change.
                    removeOnLayoutChangeListener(this)
                    applyInitialCenterAfterLayout()
                }
            })
        }
    }

    /**
     * 条目点击：已居中或不可滚动时回调 [onCenteredItemClick]，否则把该条目平滑滚到锚点中心。
     */
    fun dispatchCenteredItem(position: Int, item: IdolEntity) {
        if (!curveEnabled || position == centeredPosition) {
            onCenteredItemClick?.invoke(position, item)
            return
        }
        // Only from here on is a real scroll needed, which requires a laid-out view and a valid
        // position.
        if (!isLaidOut || position == RecyclerView.NO_POSITION) return
        val anchorView = anchorView ?: return
        val targetView = curveLayoutManager.findViewByPosition(position)
        if (targetView == null) {
            // An off-screen item has no view to measure, so the anchor offset cannot be computed;
            // a plain smooth scroll brings it into view instead.
            smoothScrollToPosition(position)
            return
        }
        // The anchor centre is taken in this view's coordinates; e.g. a target centre at 400px and
        // an anchor centre at 250px scroll by 150px, lifting the item onto the anchor.
        val anchorCenterY = anchorView.y - y + anchorView.height / 2f
        val targetCenter = (targetView.top + targetView.bottom) / 2f
        smoothScrollBy(0, (targetCenter - anchorCenterY).toInt())
    }

    /**
     * 解除监听并断开 adapter。
     */
    fun release() {
        removeOnScrollListener(scrollListener)
        curveAdapter.helper = null
        onCenteredItemChanged = null
        onCenteredItemClick = null
        adapter = null
    }

    /**
     * 按每个子项离锚点中心的距离设置位移、缩放、透明度、层级以及卡片内部形态。
     */
    private fun layoutCurveItems() {
        val anchorView = anchorView ?: return
        if (!isLaidOut || curveAdapter.items.isEmpty()) return
        val topBoundProvider = topBoundProvider ?: return
        val bottomBoundProvider = bottomBoundProvider ?: return

        // Here both the anchor and child centres (childCenterY adds y) are in parent coordinates,
        // unlike updatePadding.
        val anchorCenterY = anchorView.y + anchorView.height / 2f
        val anchorLeftX = (anchorView.x - x).coerceAtLeast(0f)
        val itemHeight = dpToPx(92f).toFloat()
        // 锚点上下各可见的条目数，最多各 3 个
        val itemCount = curveAdapter.items.size
        // Four items give 1 slot above and 2 below. Seven or more give 3 each. A single item gives
        // none.
        val visibleSlots = when {
            itemCount <= 1 -> VisibleSlotBounds(0, 0)
            itemCount >= 7 -> VisibleSlotBounds(3, 3)
            else -> {
                val topSlots = (itemCount - 1) / 2
                VisibleSlotBounds(topSlots, (itemCount - 1) - topSlots)
            }
        }

        val centerGuard = itemHeight / 2f
        val borderPadding = dpToPx(30f).toFloat()
        // Keeps a centre at least half an item plus 30dp inside each bound. maxCenterY never drops
        // below minCenterY, so crossed bounds collapse to one line.
        val minCenterY = (topBoundProvider() as Float) + centerGuard + borderPadding
        val maxCenterY = ((bottomBoundProvider() as Float) - centerGuard - borderPadding).coerceAtLeast(minCenterY)

        // 锚点上方/下方条目按距离的纵向偏移
        val topCompressFactors = floatArrayOf(0f, dpToPx(100f).toFloat(), dpToPx(200f).toFloat(), dpToPx(260f).toFloat(), dpToPx(260f).toFloat())
        val bottomCompressFactors = floatArrayOf(0f, dpToPx(100f).toFloat(), dpToPx(200f).toFloat(), dpToPx(260f).toFloat(), dpToPx(260f).toFloat())

        // Past a bound only 35% of the overshoot survives: a target 40px above minCenterY ends
        // 14px above it.
        val reboundStrength = 0.35f

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val childCenterY = y + (child.top + child.bottom) / 2f
            // pos 为离锚点中心的条目数，负值表示在锚点上方
            val pos = (childCenterY - anchorCenterY) / itemHeight
            val distance = abs(pos)
            // Card shape tables have 4 points and the curve tables 5, so distances clamp at 3 and
            // 4 and farther items take the last value.
            val collapseAmount = distance.coerceIn(0f, 3f)
            val fall = distance.coerceIn(0f, 4f)
            // Indent in dp rises with distance: pos ±1.5 gives −4 + 80 × 0.5 = 36dp to the right
            // of the anchor's left edge.
            val asymmetricIndent = interpolate(fall, floatArrayOf(0f, -4f, 76f, 221f, 360f))
            // Offsets depend only on distance, not on the child's laid-out spacing: 2.5 items
            // below gives 200dp + 60dp × 0.5 = 230dp below the anchor; above, the same value is
            // negated.
            val verticalOffset = if (pos < 0f) -interpolate(fall, topCompressFactors) else interpolate(fall, bottomCompressFactors)
            var targetY = anchorCenterY + verticalOffset

            child.pivotX = 0f
            child.pivotY = child.height / 2f
            child.scaleX = 1f
            child.scaleY = 1f

            // Items past the visible slots are hidden. With four items that window is pos −1.35 to
            // 2.65. Inside it, alpha falls by distance, e.g. 0.6 at 2 items away.
            val maxAlpha = if (pos in -visibleSlots.top - 0.35f..visibleSlots.bottom + 0.65f) {
                interpolate(fall, floatArrayOf(1f, 0.8f, 0.6f, 0.4f, 0f))
            } else {
                0f
            }
            child.setAlpha(maxAlpha)

            child.translationX = anchorLeftX + dpToPx(asymmetricIndent)
            // 超出上下边界时只按比例继续移动
            if (targetY < minCenterY) {
                val pullStrength = (minCenterY - targetY) * reboundStrength
                targetY = minCenterY - pullStrength
            } else if (targetY > maxCenterY) {
                val pullStrength = (targetY - maxCenterY) * reboundStrength
                targetY = maxCenterY + pullStrength
            }
            // Moves the child from its laid-out centre to the computed target centre.
            child.translationY = targetY - childCenterY

            val pill: View? = child.findViewById(R.id.layout_pill)
            val textStack: View? = child.findViewById(R.id.layout_text_stack)
            val avatarHost: FrameLayout? = child.findViewById(R.id.fl_avatar_host)
            // Only cards holding all three views are reshaped; others still get position, alpha
            // and z.
            if (pill != null && textStack != null && avatarHost != null) {
                val brandView: TextView? = child.findViewById(R.id.tv_brand)
                val idolNameView: TextView? = child.findViewById(R.id.tv_idol_name)
                val enterView: View? = child.findViewById(R.id.iv_enter)
                val selectView: View? = child.findViewById(R.id.iv_select)
                // At distance 0.5 these give a pill offset of 32dp, a text offset of 8dp, an
                // avatar offset of 29dp and an avatar scale of about 0.86.
                val pillOffsetDp = interpolate(collapseAmount, floatArrayOf(64f, 0f, 0f, 0f))
                val pillScaleY = interpolate(collapseAmount, floatArrayOf(1f, 0.8695652f, 0.8695652f, 0.8695652f))
                val textOffsetDp = interpolate(collapseAmount, floatArrayOf(18f, -2f, 0f, 0f))
                val avatarOffsetDp = interpolate(collapseAmount, floatArrayOf(0f, 58f, 66f, 64f))
                val avatarScale = interpolate(collapseAmount, floatArrayOf(1f, 0.72727275f, 0.65909094f, 0.5f))
                // 靠近中心的条目为展开形态
                val expanded = collapseAmount < 0.35f

                var pillOffsetX = dpToPx(pillOffsetDp).toFloat()
                pill.pivotX = 0f
                pill.pivotY = pill.height / 2f
                pill.translationX = pillOffsetX
                pill.scaleX = 1f
                pill.scaleY = pillScaleY

                // Expanded cards keep their text unshifted.
                val textOffsetX = if (expanded) 0f else dpToPx(textOffsetDp).toFloat()
                textStack.pivotX = textStack.width / 2f
                textStack.pivotY = textStack.height / 2f
                textStack.translationX = textOffsetX
                textStack.scaleX = 1f
                textStack.scaleY = 1f

                avatarHost.pivotX = 0f
                avatarHost.pivotY = avatarHost.height / 2f
                avatarHost.translationX = dpToPx(avatarOffsetDp).toFloat()
                avatarHost.scaleX = avatarScale
                avatarHost.scaleY = avatarScale

                brandView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (expanded) 20f else 16f)
                idolNameView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (expanded) 16f else 14f)
                enterView?.visibility = if (expanded) View.VISIBLE else View.GONE
                selectView?.visibility = View.GONE

                // 按头像当前位置调整 pill 的左右内边距，让文字区与头像不重叠
                val minPadding = dpToPx(10f)
                var pillPaddingStart = minPadding
                val avatarLeft = avatarHost.translationX + avatarHost.left
                val avatarRight = avatarHost.scaleX * avatarHost.width + avatarLeft
                val textWidth = textStack.width.toFloat()
                val pillPaddingEnd: Int
                if (expanded) {
                    // Expanded: start padding pushes the text to the avatar's scaled right edge
                    // plus 4dp, never less than 10dp.
                    val required = (avatarRight - (pill.left + pillOffsetX) - textOffsetX + dpToPx(4f))
                        .coerceAtLeast(minPadding.toFloat())
                    pillPaddingStart = ceil(required).toInt()
                    pillPaddingEnd = minPadding
                } else {
                    // Collapsed: gap is the space between the text's right end (plus 4dp) and the
                    // avatar's left edge. Anything beyond 10dp shifts the pill right, so a 30dp
                    // gap moves it 20dp.
                    val gap = avatarLeft - (pill.left + pillOffsetX) - textOffsetX - textWidth - dpToPx(4f)
                    pillOffsetX += (gap - minPadding).coerceAtLeast(0f)
                    val pillLeft = pill.left + pillOffsetX
                    // End padding then stretches the pill to 24dp past the avatar's left edge,
                    // never less than 10dp.
                    val required = avatarLeft + dpToPx(24f) - (pillLeft + minPadding + textWidth)
                    pillPaddingEnd = ceil(required.coerceAtLeast(minPadding.toFloat())).toInt()
                }
                if (pill.translationX != pillOffsetX) {
                    pill.translationX = pillOffsetX
                }
                // setPadding requests a new layout, so padding is only set when it changes.
                if (pill.paddingStart != pillPaddingStart || pill.paddingEnd != pillPaddingEnd) {
                    pill.setPaddingRelative(pillPaddingStart, pill.paddingTop, pillPaddingEnd, pill.paddingBottom)
                }
                // The ring background marks expanded cards and the core background marks collapsed
                // ones.
                avatarHost.background = context.getDrawable(
                    if (expanded) R.drawable.home_shape_add_idol_avatar_ring
                    else R.drawable.home_shape_add_idol_avatar_core
                )
            }
            // Closer items draw on top: distance 0 gives z 100 and 2.5 gives 97.5.
            child.z = 100f - distance
        }
    }

    /**
     * 记录吸附居中的条目位置并回调 [onCenteredItemChanged]。
     */
    fun notifyCenteredItem() {
        // The snap view is the child nearest the padded centre, which updatePadding aligns with
        // the anchor.
        val snapView = curveSnapHelper.findSnapView(curveLayoutManager)
        if (snapView == null) return
        val position = getChildAdapterPosition(snapView)
        if (position == RecyclerView.NO_POSITION) return
        centeredPosition = position
        // centeredPosition is already updated even when getLoopItem yields null and no callback is
        // fired.
        curveAdapter.getLoopItem(position)?.let { item ->
            onCenteredItemChanged?.invoke(position, item)
        }
    }

    /**
     * Truncates toward zero: 30dp at density 2.625 is 78.75, which becomes 78px.
     */
    fun dpToPx(value: Float): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * 替换数据；条目不超过一个时关闭曲线滚动。
     */
    fun setItems(items: List<IdolEntity>) {
        // toList copies, so later edits to the caller's list do not reach the adapter.
        curveAdapter.submitList(items.toList())
        val enabled = curveAdapter.items.size > 1
        if (curveEnabled != enabled) {
            curveEnabled = enabled
            // Halts a running scroll once scrolling becomes disallowed.
            if (!enabled) stopScroll()
        }

        // With no items, the centred position and pending selection are cleared.
        if (items.isEmpty()) {
            centeredPosition = RecyclerView.NO_POSITION
            selectedItemId = 0L
            return
        }

        // Before the first layout, the layout-change listener or onLayout does this work.
        if (isLaidOut) {
            refreshCurve()
        }
    }

    /**
     * 滚动到 [itemId] 对应的条目。
     *
     * [preferLoopNearest] 为 true 且已有居中位置时，在当前居中位置所在的一轮及前后各一轮中，
     * 取离当前居中位置最近的那个位置。
     */
    fun scrollToItemId(itemId: Long, preferLoopNearest: Boolean) {
        // Stored first so applyInitialCenterAfterLayout can still honour it if the list is not
        // ready yet.
        selectedItemId = itemId
        if (!isLaidOut || curveAdapter.items.isEmpty()) return
        programmaticScroll = true
        val targetBit = if (preferLoopNearest) {
            val targetAdapter = curveAdapter
            val planeBucket = centeredPosition
            if (targetAdapter.items.isEmpty()) {
                0
            } else if (planeBucket != RecyclerView.NO_POSITION) {
                // An unknown id falls back to index 0.
                val itemIndex = targetAdapter.items.indexOfFirst { it.id == itemId }.takeIf { it >= 0 } ?: 0
                val size = targetAdapter.items.size
                // The double modulo keeps the remainder non-negative. Size 5, centred 12, index 4
                // gives 12 − 2 + 4 = 14, so the candidates are 14, 19 and 9 and 14 is nearest.
                // Negative candidates are dropped.
                val sameRound = planeBucket - (planeBucket % size + size) % size + itemIndex
                intArrayOf(sameRound, sameRound + size, sameRound - size)
                    .filter { it >= 0 }
                    .minByOrNull { abs(it - planeBucket) }
                    ?: sameRound
            } else {
                // Without a centred position there is no round to stay in, so the adapter's own
                // lookup decides.
                targetAdapter.findPositionById(itemId)
            }
        } else {
            curveAdapter.findPositionById(itemId)
        }
        // Recorded at once rather than waiting for the snap, so a click on this position right
        // away counts as a click on the centred item.
        centeredPosition = targetBit
        // The offset counts from the padding edge, so 0 puts the item's top there. updatePadding sizes
        // that padding so the item's centre meets the anchor centre.
        curveLayoutManager.scrollToPositionWithOffset(targetBit, 0)
        post(CurveRecyclerTask(this, 0))
    }

    /**
     * Once laid out: sizes the padding, then centres the requested idol (else the first one), or
     * only lays out the curve while there are no items.
     */
    fun applyInitialCenterAfterLayout() {
        if (!isLaidOut) return
        updatePadding()
        if (curveAdapter.items.size > 0) {
            val initId = selectedItemId.takeIf { it > 0L }
                ?: curveAdapter.items.firstOrNull()?.id
                ?: 0L
            scrollToItemId(initId, false)
        } else {
            layoutCurveItems()
        }
    }

    /**
     * Re-sizes the padding for the anchor's current position and reapplies the transforms; does
     * nothing before the first layout.
     */
    fun refreshCurve() {
        if (!isLaidOut) return
        updatePadding()
        layoutCurveItems()
    }

    fun updatePadding() {
        val anchorView = anchorView ?: return

        // 上下 padding 让 92dp 高的居中条目正好对齐锚点中心，至少留 20dp
        val requiredItemHeight = dpToPx(92f)
        // Unlike layoutCurveItems, this centre is in this view's own coordinates, matching
        // padding.
        val anchorCenterY = anchorView.y - y + anchorView.height / 2f

        // With the anchor centre at 300px, a 253px item and a 1000px height, top padding is 173
        // and bottom is 573. The padded middle is then 173 + 254 / 2 = 300. When the 20dp floor
        // applies, that match is lost.
        var idealTopPadding = (anchorCenterY - requiredItemHeight / 2f).toInt()
        if (idealTopPadding < dpToPx(20f)) idealTopPadding = dpToPx(20f)

        var idealBottomPadding = (height - anchorCenterY - requiredItemHeight / 2f).toInt()
        if (idealBottomPadding < dpToPx(20f)) idealBottomPadding = dpToPx(20f)

        // onLayout calls this method, so an unconditional setPadding would request layout on every
        // pass.
        if (paddingTop != idealTopPadding || paddingBottom != idealBottomPadding) {
            setPadding(0, idealTopPadding, 0, idealBottomPadding)
        }
    }

    fun replaceItem(syncedItem: IdolEntity) {
        val targetAdapter = curveAdapter
        // Replaces by id in a copy that is assigned back. An unknown id leaves the list unchanged,
        // but the curve is still refreshed.
        val index = targetAdapter.items.indexOfFirst { it.id == syncedItem.id }
        if (index >= 0) {
            targetAdapter.items.toMutableList().also { items ->
                items[index] = syncedItem
                targetAdapter.items = items
            }
        }
        refreshCurve()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!isLaidOut) return

        // Each layout pass may move children and the anchor, so padding and transforms are
        // recomputed. A centred item is reported only when idle and not during a programmatic
        // jump.
        updatePadding()
        layoutCurveItems()
        if (scrollState == SCROLL_STATE_IDLE && !programmaticScroll) {
            notifyCenteredItem()
        }
    }
}
