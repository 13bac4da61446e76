/*
 * Caps the field's height at a possibly fractional number of text lines, and turns the keyboard's
 * Enter key into Send when the field is a multi-line text input. Setting maxVisibleLinesFraction
 * requests a layout, and onMeasure converts it to maxHeight just before the normal measurement.
 */
package com.app.yuni.message.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

import kotlin.math.roundToInt

/**
 * 会话页输入框：按可视行数限制最大高度，多行文本输入时回车动作为发送。
 */
class ConversationInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * 0 means no cap. Non-positive values are ignored, so once a cap is set it cannot be removed,
     * and an equal value skips the relayout.
     */
    var maxVisibleLinesFraction: Float = 0f
        set(value) {
            if (value <= 0f) return
            if (field == value) return
            field = value
            requestLayout()
        }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        // 多行文本输入：清除原有动作与「无回车动作」标志，改为发送动作
        if ((inputType and (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)) ==
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        ) {
            // For multi-line fields the base class adds IME_FLAG_NO_ENTER_ACTION, so Enter would
            // insert a newline. Clearing that flag and the action bits, then adding SEND, makes
            // the keyboard show Send and report IME_ACTION_SEND to the editor action listener.
            // Both the text class and multi-line bits must be present.
            outAttrs.imeOptions = (outAttrs.imeOptions and
                (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION).inv()) or
                EditorInfo.IME_ACTION_SEND
        }
        return connection
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!(maxVisibleLinesFraction <= 0f)) {
            val lineHeight = lineHeight
            if (lineHeight > 0) {
                val verticalPadding = compoundPaddingTop + compoundPaddingBottom
                // Example: line height 40 px, fraction 5.5 and padding 24 px give 24 + 220 = 244
                // px. The half line shows that more text is scrolled out of view.
                val maxHeight = verticalPadding + (lineHeight * maxVisibleLinesFraction).roundToInt()
                // Assigning only on change avoids requesting another layout from inside
                // measurement.
                if (this.maxHeight != maxHeight) {
                    this.maxHeight = maxHeight
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
