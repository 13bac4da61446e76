package com.app.yuni.common.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.font.FontCache
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight

/** A text view in SF Pro Display, bold (small titles), set through [FontCache]. */
open class SFProTitleSmallTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        FontCache.setFont(this, FontFamily.SF_PRO_DISPLAY, FontWeight.BOLD, FontStyle.NORMAL)
    }
}
