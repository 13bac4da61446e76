package com.core.base.loadsir

import com.core.base.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir page shown when a list came back empty: base_layout_empty.
 */
class EmptyCallBack : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_empty
}
