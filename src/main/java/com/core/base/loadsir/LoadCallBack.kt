package com.core.base.loadsir

import com.core.base.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir page shown while a screen loads: base_layout_load, which holds the LoadSirLoadingView
 * spinner.
 */
class LoadCallBack : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_load
}
