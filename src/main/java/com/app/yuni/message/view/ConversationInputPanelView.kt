/*
 * Inflates the chat input panel and wires its input field, mic, photo, emoji, and call controls to
 * callbacks assigned from outside. voiceMode, emojiPanelOpen, extraPanelOpen, and keyboardVisible
 * are public state that outside code and the click handlers both change. The emoji toggle and
 * hideEmojiPanel keep the emoji and extra flags in step and report visibility through
 * onEmojiVisibilityListener. Text leaves only through sendText, reached from the keyboard's Send
 * action and the emoji panel's send button. Each edit enables the panel's send button only while
 * the field is non-empty.
 */
package com.app.yuni.message.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.core.view.doOnAttach
import androidx.core.widget.doOnTextChanged

import com.app.yuni.message.R
import com.app.yuni.message.fragment.MessageFragmentCallback
import com.app.yuni.message.fragment.PermissionActionCallback

import app.message.binding.ConversationInputPanelBinding
import app.message.effects.InputPanelClickListener

/**
 * 会话底部输入面板：输入框、语音切换、表情面板与通话按钮。
 */
class ConversationInputPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val binding: ConversationInputPanelBinding
    var onSendListener: MessageFragmentCallback? = null
    var attachListener: (() -> Unit)? = null
    @JvmField var voiceListener: PermissionActionCallback? = null
    @JvmField var cameraListener: PermissionActionCallback? = null
    @JvmField var photoListener: PermissionActionCallback? = null

    @JvmField var locationListener: PermissionActionCallback? = null
    @JvmField var voiceMode: Boolean = false
    @JvmField var keyboardVisible: Boolean = false
    /**
     * Only dedupes assignments; nothing here reads it.
     */
    var inputState: Int = 0
        set(value) {
            if (field == value) return
            field = value
        }
    @JvmField var emojiPanelOpen: Boolean = false
    @JvmField var extraPanelOpen: Boolean = false
    @JvmField var onEmojiVisibilityListener: MessageFragmentCallback? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ConversationInputPanelBinding.inflate(inflater, this, true)
        orientation = VERTICAL

        binding.includeInput.btnCall.icon.setImageResource(com.app.yuni.widget.R.drawable.message_ic_call)
        // doOnAttach runs at once if the view is already attached, otherwise once on attach. The
        // animation plays only if the button is visible at that moment.
        binding.includeInput.btnCall.doOnAttach {
            if (binding.includeInput.btnCall.visibility == View.VISIBLE) {
                binding.includeInput.btnCall.playAnimation()
            }
        }

        with(binding.includeInput.etInput) {
            // The multi-line flag keeps long text wrapping while IME_ACTION_SEND asks for a Send
            // key.
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
            imeOptions = EditorInfo.IME_ACTION_SEND
            // Limits the field to five and a half lines before it scrolls.
            maxVisibleLinesFraction = 5.5f
        }
        binding.includeInput.ivMic.setOnClickListener(InputPanelClickListener(this, 0))
        binding.includeInput.ivPhoto.setOnClickListener {
            photoListener?.invoke()
        }
        binding.includeInput.ivEmoji.setOnClickListener {
            // Toggling always closes the extra panel. The listener receives the new open state.
            val isOpen = !emojiPanelOpen
            emojiPanelOpen = isOpen
            extraPanelOpen = false
            if (isOpen) {
                binding.emojiPanelView.showPanel()
                hideKeyboard(binding.includeInput.etInput)
            } else {
                // Closing returns focus to the field before hiding the panel, so typing resumes
                // with the keyboard marked visible.
                keyboardVisible = true
                binding.includeInput.etInput.requestFocus()
                binding.emojiPanelView.hidePanel()
            }
            onEmojiVisibilityListener?.invoke(isOpen)
        }
        binding.includeInput.etInput.setOnClickListener {
            hideEmojiPanel()
        }
        binding.includeInput.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendText()
                true
            } else {
                false
            }
        }
        binding.includeInput.btnCall.setOnClickListener {
            // The call button reports through cameraListener.
            cameraListener?.invoke()
        }
        binding.includeInput.etInput.doOnTextChanged { text, _, _, _ ->
            binding.emojiPanelView.updateSendButton(!text.isNullOrEmpty())
        }
        // doOnTextChanged fires only on later edits, so the initial text sets the send button
        // state here.
        binding.emojiPanelView.updateSendButton(!binding.includeInput.etInput.text.isNullOrEmpty())
        updateMicState()
        binding.emojiPanelView.setOnEmojiClickListener { emoji ->
            val editText = binding.includeInput.etInput
            // selectionStart is -1 when there is no selection, so it is clamped to 0 and the emoji
            // is inserted at the start.
            editText.text?.insert(editText.selectionStart.coerceAtLeast(0), emoji)
        }
        binding.emojiPanelView.setOnDeleteClickListener {
            // Sends only a key-down DEL, which the field handles as one backspace at the cursor.
            binding.includeInput.etInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }
        binding.emojiPanelView.setOnSendClickListener {
            sendText()
        }
    }

    fun sendText() {
        // Whitespace-only input is ignored and left in the field. The callback receives the
        // trimmed text.
        val content = binding.includeInput.etInput.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) return
        onSendListener?.invoke(content)
        // Clearing after the callback fires the text watcher, which disables the send button.
        binding.includeInput.etInput.setText("")
    }

    fun showTextInput() {
        voiceMode = false
        binding.includeInput.etInput.visibility = View.VISIBLE
        binding.includeInput.btnVoiceRecord.visibility = View.GONE
        binding.includeInput.etInput.requestFocus()
        updateMicState()
    }

    /**
     * The flags reset unconditionally, but the listener is told only when the panel was actually
     * visible, which avoids redundant false callbacks.
     */
    fun hideEmojiPanel() {
        emojiPanelOpen = false
        extraPanelOpen = false
        if (binding.emojiPanelView.visibility == View.VISIBLE) {
            binding.emojiPanelView.hidePanel()
            onEmojiVisibilityListener?.invoke(false)
        }
    }

    fun hideKeyboard(view: View? = null) {
        // Defaults to the input field, whose window token identifies the window whose keyboard is
        // hidden.
        val t = view ?: binding.includeInput.etInput
        context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(t.windowToken, 0)
    }

    fun updateMicState() {
        binding.includeInput.ivMic.setImageResource(
            if (voiceMode) R.drawable.message_ic_keyboard else R.drawable.message_ic_mic
        )
        binding.includeInput.clInput.setBackgroundResource(
            if (voiceMode) R.drawable.message_shape_chat_edit_mic_bg else R.drawable.message_shape_chat_edit_bg
        )
    }

    /**
     * Unlike sendText, this returns the text untrimmed.
     */
    fun getInputText(): String = binding.includeInput.etInput.text?.toString().orEmpty()

    fun setInputText(content: String) {
        binding.includeInput.etInput.setText(content)
        // Places the cursor at the end of the new text.
        binding.includeInput.etInput.setSelection(content.length)
    }
}
