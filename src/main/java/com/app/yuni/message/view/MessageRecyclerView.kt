/*
 * A chat-message list that owns its MessageAdapter, fades its top edge while drawing, and tracks
 * whether a go-to-bottom control should be shown. Every full change, insertion or removal reported
 * by the adapter runs applyPendingLayout, which turns pendingLayoutAction and
 * pendingScrollToBottom into one-shot layout listeners and then posts updateBottomState. Callers
 * therefore set those pending fields before changing the adapter's data so the work runs against
 * the new layout. On each touch-down, the top and bottom check callbacks decide whether their
 * matching callbacks run on a later frame.
 */
package com.app.yuni.message.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.yuni.message.adapter.MessageAdapter
import app.message.effects.MessageRecyclerViewCallback
import com.app.yuni.message.fragment.InputPanelActionCallback

import app.message.effects.AnchorRestore
import app.message.effects.AnchorRestoreListener
import app.message.effects.DateHeaderDecoration

class MessageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The pending action is cleared before its listener is added, so a second adapter event
         * before the next layout does not install it twice.
         */
        private fun MessageRecyclerView.applyPendingLayout() {
            pendingLayoutAction?.let { action ->
                pendingLayoutAction = null
                addOnLayoutChangeListener(AnchorRestoreListener(this, action))
            }
            // With an empty adapter the flag stays set and is retried on the next data event; once
            // consumed, autoScrollEnabled is also cleared.
            if (pendingScrollToBottom && messageAdapter.itemCount > 0) {
                pendingScrollToBottom = false
                autoScrollEnabled = false
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first makes this a one-shot: the list jumps to the
                        // bottom on the first layout after the data change and never again.
                        this@applyPendingLayout.removeOnLayoutChangeListener(this)
                        this@applyPendingLayout.scrollToBottom()
                    }
                })
            }
            // Runs on the view's message queue rather than inside the observer callback, so the
            // bottom-state check sees a later scroll state.
            scheduleUpdate()
        }

        const val DEFAULT_FLAG = 0
    }

    /**
     * The last lambda reads callback when invoked, so a listener set later through
     * setOnIntimacyVoiceCallClickListener still takes effect.
     */
    @JvmField val messageAdapter = MessageAdapter(
        context.applicationContext,
        MessageRecyclerViewCallback(this, 0),
        MessageRecyclerViewCallback(this, 1),
        { this.callback?.invoke() }
    ).apply {
        // Initially forwards to suggestionClickListener; setOnSuggestionClickListener later
        // replaces this with the listener itself.
        suggestionListener = { this@MessageRecyclerView.suggestionClickListener?.invoke(it as String) }
        // Only these three events are overridden; item changes and moves do not run
        // applyPendingLayout.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                this@MessageRecyclerView.applyPendingLayout()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                this@MessageRecyclerView.applyPendingLayout()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                this@MessageRecyclerView.applyPendingLayout()
            }
        })
    }
    /**
     * Consumed and cleared by applyPendingLayout on the next adapter event.
     */
    @JvmField var pendingLayoutAction: AnchorRestore? = null
    /**
     * Last value sent to goBottomVisibilityListener, so the listener is only called when the value
     * flips.
     */
    var bottomVisible = false
    /**
     * Only read here: it blocks the go-bottom control unless autoScrollEnabled is set, and is
     * passed to the scroll listener.
     */
    var hasMoreBelow = false
    var scrollTracker: DateHeaderDecoration? = null
    @JvmField var autoScrollEnabled = false
    var initialLoadDone = false

    /**
     * Constant true, so draw takes the fade path whenever the view has a non-zero size.
     */
    val gradientEnabled = true
    @JvmField var pendingScrollToBottom = false

    /**
     * 100dp in pixels; on a 3x density screen this is 300 px.
     */
    private val fadeHeight =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics)
            .toInt()
    /**
     * Starts at -1 so the first draw builds the shader; since fadeHeight never changes, it is
     * built only once.
     */
    private var lastFadeHeight = -1

    private var goBottomVisibilityListener: ((Boolean) -> Unit)? = null
    private var messageListScrolledListener: ((Int, Boolean, Int, Int, Boolean) -> Unit)? = null
    /**
     * DST_IN keeps the already drawn content only where this paint is opaque, scaling the
     * content's alpha by the gradient's alpha.
     */
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    @JvmField var retryMessageClickListener: ((Any) -> Unit)? = null
    @JvmField var imageMessageClickListener: ((Any) -> Unit)? = null
    @JvmField var callback: (() -> Unit)? = null
    @JvmField var suggestionClickListener: ((String) -> Unit)? = null
    // Set by the conversation screen: whether older messages remain, whether they are loading, and
    // what to do when the list's top edge comes into view or leaves it.
    var evaluateHasMoreContent: (() -> Boolean)? = null
    var evaluateIsLoading: (() -> Boolean)? = null
    var onHeaderEntered: (() -> Unit)? = null
    var onHeaderExited: (() -> Unit)? = null
    /**
     * Each check gates its paired callback in invokeScrollCallbacks; checkTopConditions also uses
     * both checks on touch-down.
     */
    var topCheck: InputPanelActionCallback? = null
    var topCallback: InputPanelActionCallback? = null
    var bottomCheck: InputPanelActionCallback? = null
    var bottomCallback: InputPanelActionCallback? = null
    /**
     * The posted update notifies the new listener only if the computed visibility differs from
     * bottomVisible.
     */
    fun setOnGoBottomVisibilityChangedListener(listener: ((Boolean) -> Unit)?) {
        goBottomVisibilityListener = listener
        scheduleUpdate()
    }

    /**
     * Called at once with the current state, but only when the layout manager is a
     * LinearLayoutManager.
     */
    fun setOnMessageListScrolledListener(listener: ((Int, Boolean, Int, Int, Boolean) -> Unit)?) {
        messageListScrolledListener = listener
        notifyScrollChanged()
    }

    fun setOnRetryMessageClickListener(listener: ((Any) -> Unit)?) {
        retryMessageClickListener = listener
    }

    fun setOnImageMessageClickListener(listener: ((Any) -> Unit)?) {
        imageMessageClickListener = listener
    }

    fun setOnIntimacyVoiceCallClickListener(listener: (() -> Unit)?) {
        callback = listener
    }

    fun setOnSuggestionClickListener(listener: ((String) -> Unit)?) {
        suggestionClickListener = listener
        // The adapter receives the listener directly, replacing the forwarding lambda set at
        // construction.
        messageAdapter.suggestionListener = listener
    }

    /**
     * Example: with 20 items, room to scroll down, no pending jump and hasMoreBelow false, the
     * control becomes visible; at the bottom canBottom is false, so it hides and autoScrollEnabled
     * is reset.
     */
    fun updateBottomState() {
        val canBottom = canScrollVertically(1)
        if (!canBottom) autoScrollEnabled = false
        val nextVisible =
            messageAdapter.itemCount > 0 &&
                canBottom && !pendingScrollToBottom &&
                (autoScrollEnabled || !hasMoreBelow)
        if (nextVisible != bottomVisible) {
            bottomVisible = nextVisible
            goBottomVisibilityListener?.invoke(nextVisible)
        }
    }

    fun scheduleUpdate() { post { updateBottomState() } }

    /**
     * The touch is always passed on to super; the posted callbacks run afterwards, and both checks
     * are evaluated again at that point.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && checkTopConditions()) {
            post { invokeScrollCallbacks() }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Without size there is nothing to mask, so drawing goes straight to super.
     */
    override fun draw(canvas: Canvas) {
        if (!gradientEnabled || width == 0 || height == 0) {
            super.draw(canvas)
            return
        }
        if (lastFadeHeight != fadeHeight) {
            lastFadeHeight = fadeHeight
            // The ramp runs from y=0 to fadeHeight: the top 16% is fully transparent and alpha
            // rises toward opaque at fadeHeight; CLAMP keeps everything below it opaque, so only
            // the top band fades.
            val shader = LinearGradient(
                0f,
                0f,
                0f,
                fadeHeight.toFloat(),
                intArrayOf(
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    0x66000000,
                    -0x34000000,
                    Color.BLACK
                ),
                floatArrayOf(
                    0f,
                    0.16f,
                    0.48f,
                    0.78f,
                    1f,
                ),
                Shader.TileMode.CLAMP
            )
            fadePaint.setShader(shader)
        }
        // An offscreen layer limits DST_IN to this view's own pixels instead of erasing what the
        // parent already drew.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fadePaint)
        canvas.restoreToCount(layer)
    }

    /**
     * The local bottomVisible is recomputed from canScrollVertically and is separate from the
     * field; the positions can be RecyclerView.NO_POSITION when nothing is laid out.
     */
    fun notifyScrollChanged(scrollState: Int = SCROLL_STATE_IDLE) {
        val layout = layoutManager as? LinearLayoutManager ?: return
        val listener = messageListScrolledListener ?: return
        val bottomVisible = !canScrollVertically(1)
        listener.invoke(
            scrollState,
            bottomVisible,
            layout.findFirstVisibleItemPosition(),
            layout.findLastVisibleItemPosition(),
            hasMoreBelow
        )
    }

    /**
     * The two checks are independent, so both callbacks can run for the same touch.
     */
    fun invokeScrollCallbacks() {
        if (topCheck?.invoke() == true) topCallback?.invoke()
        if (bottomCheck?.invoke() == true) bottomCallback?.invoke()
    }

    /**
     * An empty adapter returns before autoScrollEnabled is touched; layout managers other than
     * LinearLayoutManager fall back to scrollToPosition.
     */
    fun scrollToBottom() {
        val lastPosition = messageAdapter.itemCount - 1
        if (lastPosition < 0) return
        autoScrollEnabled = false
        val layoutManager = this.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(lastPosition, 0)
        } else {
            scrollToPosition(lastPosition)
        }
    }

    /**
     * Returns the same instance as messageAdapter.
     */
    val messageAdapterInstance: MessageAdapter
        get() = messageAdapter

    /**
     * A null check counts as false, so with neither check set no scroll callbacks are posted.
     */
    fun checkTopConditions(): Boolean {
        return topCheck?.invoke() == true || bottomCheck?.invoke() == true
    }

    /**
     * The tracker's scroll listener is unhooked and its references and fade animator are released
     * before super, but scrollTracker itself stays assigned.
     */
    override fun onDetachedFromWindow() {
        scrollTracker?.let { tracker ->
            val listener = tracker.scrollListener
            if (listener != null) {
                tracker.recyclerView?.removeOnScrollListener(listener)
            }
            tracker.scrollListener = null
            tracker.recyclerView = null
            tracker.fadeAnimator?.cancel()
            tracker.fadeAnimator = null
        }
        super.onDetachedFromWindow()
    }
}
