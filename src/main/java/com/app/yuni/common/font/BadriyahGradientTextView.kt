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
 * A text view in the Badriyah brand font (res/font/badriyah_two) whose glyphs are painted with a horizontal LinearGradient from
 * [startColor] to [endColor], laid over the view's width.
 */
open class BadriyahGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val startColor: Int = Color.parseColor("#FF7A5CFA")
    private val endColor: Int = Color.parseColor("#FFFF7EB3")

    init {
        FontCache.setFont(this, FontFamily.BADRIYAH, FontWeight.REGULAR, FontStyle.NORMAL)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        if (width == 0 || height == 0) return
        paint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
    }
}
