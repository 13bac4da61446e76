/*
 * An EditText for phone numbers that keeps at most 11 digits and shows them grouped 3-4-4 with
 * spaces. After each edit a text watcher rebuilds the text from its digits. It sets a flag while
 * rewriting, so its own setText does not start another pass. rawPhoneNumber removes the spaces
 * again through the same digit extractor.
 */
package com.app.yuni.mine.widget

import app.font.FontCache
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.app.yuni.common.font.FontManager


class LoginPhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var valid: Boolean = false
        set(value) {
            field = value
        }

    init {
        FontCache.setFont(
            this,
            FontManager.FontFamily.D_DIN_PRO,
            FontManager.FontWeight.MEDIUM,
            FontManager.FontStyle.NORMAL
        )

        includeFontPadding = false

        // Removes any length filter set from XML and caps input at 13 characters, which is 11
        // digits plus the two separating spaces.
        filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() +
                InputFilter.LengthFilter(13)

        // 手机号按 3-4-4 分组显示
        addTextChangedListener(object : TextWatcher {
            private var selfChange = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (selfChange || s == null) {
                    return
                }
                val digits = extractDigits(s.toString())
                val formatted = StringBuilder()
                for ((index, c) in digits.withIndex()) {
                    // Spaces go before the 4th and 8th digits, so 13800138000 becomes "138 0013
                    // 8000".
                    if (index == 3 || index == 7) {
                        formatted.append(' ')
                    }
                    formatted.append(c)
                }
                val result = formatted.toString()
                // The text is rewritten only when formatting changed it, and the cursor is then
                // put at the end of the text.
                if (result != s.toString()) {
                    selfChange = true
                    setText(result)
                    setSelection(result.length)
                    selfChange = false
                }
            }
        })
    }

    val rawPhoneNumber: String
        get() {
            return extractDigits(text?.toString().orEmpty())
        }

    companion object {
        /**
         * 仅保留数字，最多保留 11 位。
         */
        @JvmStatic
        fun extractDigits(s: String): String {
            if (s.isEmpty()) return ""

            val sb = StringBuilder(11)
            for (c in s) {
                if (c.isDigit()) {
                    sb.append(c)
                    // Reading stops at 11 digits, so any digits after the eleventh are dropped.
                    if (sb.length >= 11) {
                        break
                    }
                }
            }
            return sb.toString()
        }
    }

}
