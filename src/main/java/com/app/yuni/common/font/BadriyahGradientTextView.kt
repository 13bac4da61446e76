package com.app.yuni.common.font

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontWeight

/**
 * A text view in the Badriyah brand font (res/font/badriyah_two) painted with a horizontal
 * gradient from #7A5CFA to #FF7EB3.
 */
open class BadriyahGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : GradientFontTextView(
    context, attrs, defStyleAttr, FontFamily.BADRIYAH, FontWeight.REGULAR,
    Color.parseColor("#FF7A5CFA"), Color.parseColor("#FFFF7EB3"), vertical = false,
)
