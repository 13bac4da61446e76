package com.app.yuni.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A code input drawn as one box per character (maxLength boxes, six by default). The box of the
 * next character to type is outlined in the focus colour, filled boxes in the input colour. When
 * the last box is filled, the listener receives the whole text.
 */
class SplitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Told once every box is filled. */
    fun interface OnTextInputListener {
        fun onTextInputCompleted(text: String)
    }

    private val density = resources.displayMetrics.density
    private val maxLength = 6
    private val borderSpacing = 8 * density
    private val borderCornerRadius = 4 * density
    private val strokeWidth = 1 * density
    private val borderColor = Color.parseColor("#FF999999")
    private val inputBorderColor = Color.parseColor("#FF333333")
    private val focusBorderColor = Color.parseColor("#FF333333")
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()
    private var onTextInputListener: OnTextInputListener? = null

    init {
        background = null
        isCursorVisible = false
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                if (text.length == maxLength) onTextInputListener?.onTextInputCompleted(text)
            }
        })
    }

    fun setOnTextInputListener(listener: OnTextInputListener?) {
        onTextInputListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val boxWidth = (width - paddingLeft - paddingRight - borderSpacing * (maxLength - 1)) / maxLength
        if (boxWidth <= 0f) return
        val top = paddingTop + strokeWidth / 2
        val bottom = height - paddingBottom - strokeWidth / 2
        val text = text?.toString().orEmpty()
        borderPaint.strokeWidth = strokeWidth
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        val baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until maxLength) {
            val left = paddingLeft + i * (boxWidth + borderSpacing)
            box.set(left + strokeWidth / 2, top, left + boxWidth - strokeWidth / 2, bottom)
            borderPaint.color = when {
                i < text.length -> inputBorderColor
                i == text.length && isFocused -> focusBorderColor
                else -> borderColor
            }
            canvas.drawRoundRect(box, borderCornerRadius, borderCornerRadius, borderPaint)
            if (i < text.length) {
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint)
            }
        }
    }
}
