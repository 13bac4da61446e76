package com.app.yuni.common.font

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontWeight

/**
 * A text view in D-DIN Pro, bold, painted with a vertical gradient from white to #7A5CFA.
 */
open class DDinVerticalGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : GradientFontTextView(
    context, attrs, defStyleAttr, FontFamily.D_DIN_PRO, FontWeight.BOLD,
    Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF7A5CFA"), vertical = true,
)
