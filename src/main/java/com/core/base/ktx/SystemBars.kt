package com.core.base.ktx

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The screens' system-bar set-up: the content draws behind a transparent status bar (layouts keep
 * room for it with an XStatusBarView), the navigation bar takes [color] at [alpha] (0-255), the
 * bar icons are dark on a light colour and light on a dark one, and [root] is padded above the
 * navigation bar.
 */
object SystemBars {

    @JvmStatic
    fun setColor(activity: Activity, root: View, color: Int, alpha: Int) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = ColorUtils.setAlphaComponent(color, alpha.coerceIn(0, 255))
        val light = ColorUtils.calculateLuminance(color) > 0.5
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
        val bottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom + navigation.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }
}
