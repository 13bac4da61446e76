package com.app.yuni.message.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.app.yuni.message.R

import app.message.binding.EmojiPanelBinding

import app.message.effects.EmojiAdapter
import app.message.effects.EmojiItem
import app.activity.ActionDispatcher

class EmojiPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent = true, so the layout's views are added straight into this
     * FrameLayout.
     */
    private val binding = EmojiPanelBinding.inflate(LayoutInflater.from(context), this, true)
    @JvmField var animator: ValueAnimator? = null
    var emojiClickListener: ((String) -> Unit)? = null
    @JvmField var deleteClickListener: (() -> Unit)? = null
    @JvmField var sendClickListener: (() -> Unit)? = null

    /**
     * 22 rows of 7 entries, 154 in all. The row comments match the grid only because the span
     * count below is 7.
     */
    private val emojiList = listOf(
        // 第 1 行 / Row 1
        "😀",
        "😁",
        "😂",
        "🤣",
        "🥹",
        "😊",
        "😍",
        // 第 2 行 / Row 2
        "😘",
        "😗",
        "😙",
        "😚",
        "😋",
        "😛",
        "😜",
        // 第 3 行 / Row 3
        "🤪",
        "😝",
        "🫠",
        "🤗",
        "🤭",
        "🫣",
        "🤫",
        // 第 4 行 / Row 4
        "🤔",
        "🫡",
        "😶",
        "🫥",
        "\uD83D\uDE36\u200D\uD83C\uDF2B\uFE0F",
        "😏",
        "😒",
        // 第 5 行 / Row 5
        "🙄",
        "😬",
        "\uD83D\uDE2E\u200D\uD83D\uDCA8",
        "😌",
        "😪",
        "🤤",
        "😴",
        // 第 6 行 / Row 6
        "😷",
        "🤒",
        "🤕",
        "🤢",
        "🤮",
        "🥴",
        "😵",
        // 第 7 行 / Row 7
        "🤯",
        "🥳",
        "😎",
        "🤩",
        "🥰",
        "😇",
        "🙂",
        // 第 8 行 / Row 8
        "🙃",
        "\u263A\uFE0F",
        "😢",
        "😭",
        "🥺",
        "😤",
        "😠",
        // 第 9 行 / Row 9
        "😡",
        "🤬",
        "😳",
        "🥵",
        "🥶",
        "😱",
        "😨",
        // 第 10 行 / Row 10
        "😰",
        "😥",
        "😓",
        "🫨",
        "🤥",
        "😐",
        "🫤",
        // 第 11 行 / Row 11
        "🙈",
        "🙉",
        "🙊",
        "💗",
        "💖",
        "💘",
        "💝",
        // 第 12 行 / Row 12
        "\u2764\uFE0F",
        "🩷",
        "🧡",
        "💛",
        "💚",
        "🩵",
        "💙",
        // 第 13 行 / Row 13
        "💜",
        "🖤",
        "🤍",
        "🤎",
        "💔",
        "\u2764\uFE0F\u200D\uD83D\uDD25",
        "\u2764\uFE0F\u200D\uD83E\uDE79",
        // 第 14 行 / Row 14
        "💕",
        "💞",
        "💓",
        "💟",
        "\u2763\uFE0F",
        "💯",
        "✨",
        // 第 15 行 / Row 15
        "⭐",
        "🌟",
        "🔥",
        "🎉",
        "🎊",
        "🎁",
        "🌹",
        // 第 16 行 / Row 16
        "🌸",
        "🌈",
        "\u2600\uFE0F",
        "🌙",
        "⚡",
        "\u2601\uFE0F",
        "⛄",
        // 第 17 行 / Row 17
        "🍀",
        "🍓",
        "🍉",
        "🍰",
        "☕",
        "🍻",
        "🥂",
        // 第 18 行 / Row 18
        "🎵",
        "🎶",
        "🎤",
        "🎧",
        "📷",
        "📱",
        "💻",
        // 第 19 行 / Row 19
        "🫶",
        "🙌",
        "👏",
        "🙏",
        "👍",
        "👎",
        "👌",
        // 第 20 行 / Row 20
        "\u270C\uFE0F",
        "🤞",
        "🫰",
        "🤟",
        "🤘",
        "👋",
        "🫳",
        // 第 21 行 / Row 21
        "🫴",
        "💪",
        "🦾",
        "🤝",
        "🫂",
        "🐶",
        "🐱",
        // 第 22 行 / Row 22
        "🐰",
        "🐻",
        "🐼",
        "🦊",
        "🐯",
        "🐷",
        "🐸",
    ).map { EmojiItem(it) }
        .let { items -> EmojiAdapter(ArrayList(items), ActionDispatcher(19, this)) }
    init {

        // 初始隐藏 / Hidden initially
        visibility = GONE

        binding.rvEmojiList.apply {
            // 7 columns, matching the seven entries per row in emojiList.
            layoutManager = GridLayoutManager(context, 7)
            adapter = emojiList
            // No item animations run when the adapter changes.
            itemAnimator = null
        }

        binding.ivDelete.setOnClickListener { deleteClickListener?.invoke() }
        binding.tvSend.setOnClickListener { sendClickListener?.invoke() }
        // Starts in the empty state: delete icon at its default image and Send disabled.
        updateSendButton(false)
    }

    /**
     * 取消正在执行的动画。
     * Cancel any running animation.
     */
    fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * 直接隐藏面板，并重置透明度与位移。
     * Hide the panel immediately and reset its alpha and translation.
     */
    fun showPanel() {
        cancelAnimator()
        alpha = 1f
        translationY = 0f
        visibility = VISIBLE
    }

    fun hidePanel() {
        // Cancel first so a running animator cannot write alpha or translationY again after the
        // reset below.
        cancelAnimator()
        alpha = 1f
        translationY = 0f
        visibility = GONE
    }

    /**
     * 根据是否有内容，更新删除与发送按钮的启用状态和视觉状态。
     * Update enabled and visual states of the delete and send buttons based on whether there is content.
     */
    fun updateSendButton(hasContent: Boolean) {
        with(binding) {
            // Only the delete icon's image changes here. Its click listener stays active whatever
            // hasContent is.
            ivDelete.setImageResource(
                if (hasContent) {
                    R.drawable.message_ic_emoji_delete_checked
                } else {
                    R.drawable.message_ic_emoji_delete_default
                },
            )
            // Send is disabled when there is no content, so sendClickListener only runs while
            // hasContent was last true.
            tvSend.isEnabled = hasContent
            tvSend.setBackgroundResource(
                if (hasContent) {
                    com.app.yuni.common.R.drawable.shape_button_bg
                } else {
                    R.drawable.message_shape_emoji_action_disabled_bg
                },
            )
            tvSend.setTextColor(if (hasContent) Color.parseColor("#000000") else Color.parseColor("#C5C5C5"))
        }
    }

    /**
     * 设置表情面板高度，负值按 0 处理。
     * Set the emoji panel height, treating negative values as 0.
     */
    fun setPanelHeight(height: Int) {
        // For example, -120 becomes 0 and 480 stays 480.
        val safeHeight = height.coerceAtLeast(0)
        val currentParams = layoutParams ?: LayoutParams(
            LayoutParams.MATCH_PARENT,
            safeHeight,
        )
        // When the height already matches, return without reassigning layoutParams, so no new
        // layout pass is requested.
        if (currentParams.height == safeHeight) {
            return
        }
        currentParams.height = safeHeight
        layoutParams = currentParams
    }

    /**
     * 在视图被移除时取消正在执行的动画。
     * Cancel any running animation when the view is detached.
     */
    override fun onDetachedFromWindow() {
        // Stops the animation before detach so it does not keep running on a view that is off
        // screen.
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    fun setOnDeleteClickListener(listener: (() -> Unit)?) {
        deleteClickListener = listener
    }

    fun setOnEmojiClickListener(listener: ((String) -> Unit)?) {
        emojiClickListener = listener
    }

    fun setOnSendClickListener(listener: (() -> Unit)?) {
        sendClickListener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
