package com.app.yuni.common.font

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.font.FontCache
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight

/**
 * A text view in one of the app's fonts whose glyphs are painted with a LinearGradient from
 * [startColor] to [endColor], laid over the view's width ([vertical] false) or height (true).
 */
abstract class GradientFontTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    family: FontFamily,
    weight: FontWeight,
    private val startColor: Int,
    private val endColor: Int,
    private val vertical: Boolean,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        FontCache.setFont(this, family, weight, FontStyle.NORMAL)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        if (width == 0 || height == 0) return
        val endX = if (vertical) 0f else width.toFloat()
        val endY = if (vertical) height.toFloat() else 0f
        paint.shader = LinearGradient(0f, 0f, endX, endY, startColor, endColor, Shader.TileMode.CLAMP)
    }
}
