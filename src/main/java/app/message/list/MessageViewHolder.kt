/*
 * Abstract RecyclerView row holder for a chat message: subclasses fill the content in bindMessage,
 * and the shared methods lay out and decorate the row. setContentAlignment moves the content block
 * to the end for messages from me and to the start otherwise. bindDeliveryState shows a progress
 * bar or a clickable warning icon for my messages only. It always finishes with
 * updateStatusVisibility, so the status frame is shown only when one of those two views is
 * visible.
 */
package app.message.list

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.message.binding.MessageListItemBinding
import com.app.yuni.filepicker.dialog.ClickActionListener
import com.app.yuni.message.R
import com.app.yuni.message.entity.UiMessage

abstract class MessageViewHolder private constructor(@JvmField val callback: (Any?) -> Any?, @JvmField val binding: MessageListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
     */
    constructor(parent: ViewGroup, callback: (Any?) -> Any?) : this(
        callback,
        MessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    abstract fun bindMessage(item: UiMessage)

    /** 发送方、接收方左右两边的切换 */
    fun setContentAlignment(isFromMe: Boolean) {
        // 更新 llContent 的布局参数，确保 gravity 是垂直居中
        val params = binding.llContent.layoutParams as LinearLayout.LayoutParams
        // Layout gravity places llContent inside its parent, while view gravity places its
        // children, so both are set; reassigning layoutParams makes the change take effect.
        val gravity = if (isFromMe) Gravity.END else Gravity.START
        params.gravity = gravity
        binding.llContent.layoutParams = params
        binding.llContent.gravity = gravity or Gravity.CENTER_VERTICAL
    }

    fun bindDeliveryState(item: UiMessage, isFromMe: Boolean) {
        // Recycled holders may still show an earlier sent message's state, so received messages
        // clear both views and the click listener.
        if (!isFromMe) {
            binding.progressBar.isVisible = false
            binding.ivWarning.isVisible = false
            binding.ivWarning.setOnClickListener(null)
            updateStatusVisibility()
            return
        }

        when (item.deliveryState) {
            UiMessage.DeliveryState.PROGRESS -> {
                binding.progressBar.isVisible = true
                binding.ivWarning.isVisible = false
                binding.ivWarning.setOnClickListener(null)
            }

            UiMessage.DeliveryState.ERROR,
            UiMessage.DeliveryState.CANCEL -> {
                binding.progressBar.isVisible = false
                binding.ivWarning.isVisible = true
                binding.ivWarning.setImageResource(R.drawable.message_ic_warning)
                // The warning listener is set only here; other states reset it to null so a reused
                // row keeps no stale item.
                binding.ivWarning.setOnClickListener(ClickActionListener(5,this, item))
            }

            UiMessage.DeliveryState.NORMAL -> {
                binding.progressBar.isVisible = false
                binding.ivWarning.isVisible = false
                binding.ivWarning.setOnClickListener(null)
            }
        }

        updateStatusVisibility()
    }

    fun updateStatusVisibility() {
        // Must run after both child visibilities are set, otherwise the frame reflects the
        // previous state.
        binding.flStatus.isVisible = binding.progressBar.isVisible || binding.ivWarning.isVisible
    }
}
