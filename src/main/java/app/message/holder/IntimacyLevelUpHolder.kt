/*
 * Shows an intimacy level-up notice as a centered card with a title, a description and an optional
 * action button. The title includes the new level only when it is positive. The description falls
 * back to a fixed phrase when the payload has no level name. The button is shown and wired to the
 * stored action only when the payload marks something as unlocked.
 */
package app.message.holder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.message.effects.MessageRecyclerViewCallback
import app.message.list.MessageViewHolder
import com.app.yuni.message.R
import com.app.yuni.message.entity.UiMessage
import com.app.yuni.message.rong.IntimacyLevelUpMessage

//亲密等级提升
class IntimacyLevelUpHolder(
    parent: ViewGroup,
    callback: MessageRecyclerViewCallback,
    action: () -> Any?
) : MessageViewHolder(parent, callback) {

    /**
     * This is kept as a field so the button's click lambda can invoke it on each bind.
     */
    @JvmField
    val action: () -> Any? = action

    override fun bindMessage(uiMessage: UiMessage) {
        binding.flContent.removeAllViews()

        // Content that does not match leaves the cleared frame empty.
        val message = uiMessage.message.content as? IntimacyLevelUpMessage ?: return
        val payload = message.payload
        val view = LayoutInflater.from(binding.root.context)
            .inflate(R.layout.message_intimacy_up_message_item, binding.flContent, false)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        val titleView: TextView = view.findViewById(R.id.tv_title)
        val descView: TextView = view.findViewById(R.id.tv_desc)
        val actionBtn: TextView = view.findViewById(R.id.btn_go)

        val titleText = if (payload.newLevel > 0) {
            "恭喜你们亲密度已达 ${payload.newLevel} 级"
        } else {
            "恭喜你们亲密度升级了"
        }
        titleView.text = titleText

        val descText = if (payload.levelName.isNotEmpty()) {
            payload.levelName
        } else {
            "随着默契度的提升，Ta 将越来越懂你"
        }
        descView.text = descText

        val showAction = payload.unlocked
        actionBtn.visibility = if (showAction) View.VISIBLE else View.GONE
        actionBtn.text = binding.root.context.getString(R.string.message_intimacy_up_call_action)
        // The listener is cleared before the unlocked check, so a reused button never keeps an
        // earlier message's listener and a hidden button has none.
        actionBtn.setOnClickListener(null)
        if (showAction) {
            actionBtn.setOnClickListener { this.action() }
        }
        binding.flContent.addView(view)

        // Centers the card within the row, in the same way as InformationMessageHolder.
        val layoutParams = binding.llContent.layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        binding.llContent.layoutParams = layoutParams
        binding.llContent.gravity = Gravity.CENTER

        binding.progressBar.visibility = View.GONE
        binding.ivWarning.visibility = View.GONE

        binding.ivWarning.setOnClickListener(null)
        binding.root.setOnClickListener(null)
    }
}
