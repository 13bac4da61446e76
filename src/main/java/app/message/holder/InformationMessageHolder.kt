/*
 * Renders an information notification as a centered row inside the shared message layout, or a
 * grey placeholder label for any other view type. For view type 0 it parses the message's JSON
 * extra into a scene and a link text. When the scene qualifies, it colors the link text inside the
 * body and attaches a click listener carrying the parsed extra. Each bind clears the content frame
 * and the listeners first, because holders are reused for different messages.
 */
package app.message.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.message.list.MessageViewHolder
import com.app.yuni.filepicker.dialog.ClickActionListener
import com.app.yuni.message.R
import com.app.yuni.message.entity.UiMessage
import io.rong.message.InformationNotificationMessage
import org.json.JSONObject

/**
 * 信息通知消息
 *
 */
class InformationMessageHolder(
    parent: ViewGroup,
    callback: (Any?) -> Any?,
    @JvmField val viewType: Int
) : MessageViewHolder(parent, callback) {

    override fun bindMessage(uiMessage: UiMessage) {
        when (viewType) {
            0-> {
                binding.flContent.removeAllViews()
                // Content of another type leaves the frame empty, since it was cleared just above.
                val message = uiMessage.message.content as? InformationNotificationMessage ?: return
                val infoView = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.message_inf_message_item, binding.flContent, false)
                infoView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                val tvInfMessage: TextView = infoView.findViewById(R.id.tv_inf_message)
                // A null, blank or unparsable extra yields a default InfoMessageExtra, so a bad
                // payload never stops the bind.
                val info = message.extra?.takeIf { it.isNotBlank() }?.let { extra ->
                    runCatching {
                        val json = JSONObject(extra)
                        // optString returns an empty string for a missing key, so the "scene" key
                        // is read only when "sceneType" is absent or blank.
                        InfoMessageExtra(
                            json.optString("sceneType").ifBlank {
                                json.optString("scene")
                            },
                            json.optString("linkText")
                        )
                    }.getOrDefault(InfoMessageExtra())
                } ?: InfoMessageExtra()
                val scene = info.sceneType
                val linkText = info.linkText
                // These are substring checks, so a scene such as "profileEdit" also enables the
                // link.
                val showLink = (scene.contains("profile") || scene.contains("NonMemberRestrictions") || scene.contains("spark")|| scene.contains("eggCollection"))
                val textContent = message.message.orEmpty()
                val displayText = if (textContent.isBlank()) {
                    ""
                } else if (linkText.isBlank() || !showLink) {
                    textContent
                } else {
                    // Only the first occurrence is colored, and a link text not found in the body
                    // leaves plain text. Example: body "Tap here now" and link "here" give start 4
                    // and end 8, so characters 4 to 7 are colored.
                    val start = textContent.indexOf(linkText)
                    if (start < 0) {
                        textContent
                    } else {
                        val end = start + linkText.length
                        val span = SpannableStringBuilder(textContent)
                        span.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FE35A9")),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        span
                    }
                }
                tvInfMessage.text = displayText

                binding.flContent.addView(infoView)

                // 居中显示
                val layoutParams = binding.llContent.layoutParams as LinearLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                binding.llContent.layoutParams = layoutParams
                binding.llContent.gravity = Gravity.CENTER

                // 隐藏不需要的元素
                binding.progressBar.visibility = View.GONE
                binding.ivWarning.visibility = View.GONE

                // 设置点击事件
                binding.ivWarning.setOnClickListener(null)
                // Clears the listeners on the reused parent views so a handler from a previous
                // message cannot fire here.
                binding.root.setOnClickListener(null)
                infoView.setOnClickListener(null)
                // Rows without a link are made non-clickable and non-focusable, so taps on them do
                // nothing.
                infoView.isClickable = showLink
                infoView.isFocusable = showLink
                if (showLink) {
                    infoView.setOnClickListener(ClickActionListener(7, this, info))
                }
            }

            else-> {
                // Any view type other than 0 shows a fixed "unsupported message type" label
                // instead of parsing the content.
                binding.flContent.removeAllViews()
                val errorView = TextView(binding.root.context).apply {
                    text = "不支持的消息类型"
                    textSize = 14f
                    setTextColor(0xFF999999.toInt())
                    setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8))
                    gravity = Gravity.CENTER
                }
                binding.flContent.addView(errorView)

                // 居中显示
                binding.llContent.gravity = Gravity.CENTER
                binding.progressBar.visibility = View.GONE
                binding.ivWarning.visibility = View.GONE
            }
        }

    }

    /**
     * The result truncates toward zero: 12 dp at density 2.75 gives 33 px, and 1 dp at density
     * 0.75 gives 0.
     */
    fun dpToPx(dp: Int): Int {
        val density = binding.root.context.resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
