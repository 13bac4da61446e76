package com.app.yuni.common.font

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.font.FontCache
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight

/**
 * A text view in D-DIN Pro, bold, whose glyphs are painted with a vertical LinearGradient from
 * [startColor] to [endColor], laid over the view's height.
 */
open class DDinVerticalGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val startColor: Int = Color.parseColor("#FFFFFFFF")
    private val endColor: Int = Color.parseColor("#FF7A5CFA")

    init {
        FontCache.setFont(this, FontFamily.D_DIN_PRO, FontWeight.BOLD, FontStyle.NORMAL)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        if (width == 0 || height == 0) return
        paint.shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP
        )
    }
}
