package com.app.yuni.common.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.font.FontCache
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight

/** A text view in the KKSJ display font (res/font/kksj), set through [FontCache]. */
open class KKSJTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        FontCache.setFont(this, FontFamily.KKSJ, FontWeight.REGULAR, FontStyle.NORMAL)
    }
}
