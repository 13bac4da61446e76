/*
 * A Toolbar with zero content insets that pads its top by the status bar height whenever window
 * insets are applied.
 */
package com.app.yuni.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class CompatToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_INSET = 0
    }

    init {
        // Overrides the style's gap between a navigation icon and the title.
        setContentInsetStartWithNavigation(DEFAULT_INSET)

        // 将内容边距全部归零
        setContentInsetsAbsolute(DEFAULT_INSET, DEFAULT_INSET)
        
        // Top padding = status bar height (SwitchingHandler kind 0, the merged listener's only app branch).
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
            // The insets are returned unconsumed so that child views still receive them.
            insets
        }

    }

}
