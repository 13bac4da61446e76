/*
 * Plays a full-screen PAG animation with a repeating vibration, then after 2.5 seconds navigates
 * to the add-idol route with a launch flag and finishes. The vibrator is registered in
 * VibrationManager's shared map under a fresh id, so onDestroy can find and cancel it, and
 * onDestroy also cancels the delayed job.
 */
package com.app.yuni.home.activity

import android.graphics.Color
import android.os.VibrationEffect
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.yuni.libutil.ToastUtil
import com.core.base.vm.EmptyViewModel
import app.home.binding.SearchIdolActivityBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.core.base.ktx.SystemBars
import vibration.VibrationManager

class SearchIdolActivity : BaseMvvmHiltActivityE<SearchIdolActivityBinding, EmptyViewModel>() {

    override fun SearchIdolActivityBinding.initView() {

        binding.vpIdolPag.setRepeatCount(0)
        if (binding.vpIdolPag.scaleMode() != PAG_SCALE_MODE) {
            binding.vpIdolPag.setScaleMode(PAG_SCALE_MODE)
        }
        val isSuccess = binding.vpIdolPag.setPath("assets://$PAG_ASSET_SEARCH_IDOL")
        if (isSuccess) {
            binding.vpIdolPag.play()
            // 循环播放振动波形，并登记以便销毁时取消
            val vibrator = VibrationManager.getVibrator(this@SearchIdolActivity)
            // Timings in ms alternate off and on: 0 off, 200 at amplitude 204, 100 off, 150 at 102
            // and 400 off, 850 ms per cycle. Repeat index 0 loops from the start until cancelled.
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(0L, 200L, 100L, 150L, 400L), intArrayOf(0, 204, 0, 102, 0), 0
                )
            )
            val id = VibrationManager.nextId.incrementAndGet()
            // The map is shared, so writes here and the removal in onDestroy lock on it.
            // incrementAndGet gives each registration its own key.
            synchronized(VibrationManager.vibrators) {
                VibrationManager.vibrators[id] = vibrator
            }
            vibrationId = id
            binding.vpIdolPag.setVisibility(View.VISIBLE)
        } else {
            // If the asset fails to load, no vibration starts and vibrationId keeps its initial
            // value.
            binding.vpIdolPag.setVisibility(View.GONE)
        }
    }

    private var nextPageJob: Job? = null
    private var isAddIdolScheduled: Boolean = false
    /**
     * Assigned in initView. Initializers run at construction, before that, so the assigned value
     * is not overwritten.
     */
    private var vibrationId: Long = 0L

    override fun initListener() {}

    override fun initData() {
        scheduleNextPage()
    }

    private fun scheduleNextPage() {
        // 已跳转过则不再调度；重新调度前取消上一次的任务
        if (isAddIdolScheduled) return
        nextPageJob?.cancel()

        nextPageJob = lifecycleScope.launch {
            delay(ADD_IDOL_DELAY_MS)
            // Checked again after the delay because the activity may have begun finishing in the
            // meantime. The flag is set before navigating, so no later job can navigate a second
            // time.
            if (!isAddIdolScheduled && !isFinishing && !isDestroyed) {
                isAddIdolScheduled = true
                ToastUtil.navigate(
                    "/module_home/AddIdolActivity",
                    "home_add_idol_from_app_launch" to true
                )
                finish()
            }
        }
    }

    override fun onDestroy() {
        // 取消本页面启动的振动
        synchronized(VibrationManager.vibrators) {
            VibrationManager.vibrators.remove(vibrationId)?.cancel()
        }

        nextPageJob?.cancel()
        binding.vpIdolPag.pause()
        super.onDestroy()
    }

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#DAF4FF"), 110)
    }

    private companion object {
        private const val PAG_ASSET_SEARCH_IDOL = "home_effects/home_pag_search_idol.pag"
        private const val PAG_SCALE_MODE = 2
        private const val ADD_IDOL_DELAY_MS = 2500L
    }
}
