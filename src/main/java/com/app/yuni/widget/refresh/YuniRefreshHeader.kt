package com.app.yuni.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.common.statusbar.RefreshComponentBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app's pull-to-refresh header (base_yuni_refresh_component): its spinner turns while the
 * refresh runs and stops when it finishes.
 */
class YuniRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val binding = RefreshComponentBinding.inflate(LayoutInflater.from(context), this)

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        binding.viewRefreshLoading.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        binding.viewRefreshLoading.stop()
        return super.onFinish(refreshLayout, success)
    }
}
