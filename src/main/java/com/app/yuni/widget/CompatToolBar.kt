package com.app.yuni.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.core.view.u0_2
import app.text.cue.SwitchingHandler

class CompatToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_INSET = 0
    }

    /**
     * Runs after Toolbar's constructor, so these zero values replace any insets from the style.
     */
    init {
        setContentInsetStartWithNavigation(DEFAULT_INSET)
        d()

        // 将内容边距全部归零
        t.apply {
            h = false
            e = DEFAULT_INSET
            a = DEFAULT_INSET
            f = DEFAULT_INSET
            b = DEFAULT_INSET
        }
        
        u0_2.u(this, SwitchingHandler(0))

    }

}
