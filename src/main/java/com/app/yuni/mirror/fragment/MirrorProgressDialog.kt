/*
 * Shows generation progress in an undimmed, transparent dialog pinned to the top: an estimated
 * time in minutes, a PAG pen animation and a progress bar. Progress comes from the activity-scoped
 * MirrorViewModel, whose mergedStatus and mergedSeconds are both forwarded to
 * MirrorProgressObserver. statusCode holds the measured width of the bar's track. On dismiss, the
 * latest mergedStatus (0f if none) goes to onDismissCallback. The animation is paused and resumed
 * with the fragment lifecycle.
 */
package com.app.yuni.mirror.fragment

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import com.app.yuni.mirror.vm.MirrorViewModel
import app.mirror.binding.MirrorMakeProgressBinding

class MirrorProgressDialog : HiltMirrorGuideFragment<MirrorMakeProgressBinding, MirrorViewModel>() {

    // 弹窗关闭时回调当前进度
    var onDismissCallback: MirrorUiCallback? = null
    @JvmField var statusCode: Int = 0
    // 预计生成时长（秒）
    @JvmField var estimateSeconds: Long = 300L

    override fun initView(binding: MirrorMakeProgressBinding) {
        // 读取预计时长（默认 300 秒）
        estimateSeconds = arguments?.getLong("estimate_seconds", 300L) ?: 300L
        // 计算向上取整的分钟数
        val minutes = ((estimateSeconds + 59) / 60).let { if (it < 1L) 1L else it }
        // Minutes are rounded up and are at least 1: 300 s shows 5, 301 s shows 6, and 0 s shows
        // 1.
        binding.tvEstimateTime.text = minutes.toString()

        // 初始化 PAG 加载动画
        binding.pagProgressPen.setRepeatCount(0)
        if (binding.pagProgressPen.scaleMode() != 2) {
            binding.pagProgressPen.setScaleMode(2)
        }
        val success = binding.pagProgressPen.setPath("assets://mirror_effects/mirror_pag_pen.pag")
        // setPath returns false when the asset cannot be loaded. The view is then hidden, which
        // also keeps onResume from playing it.
        if (success) {
            binding.pagProgressPen.visibility = View.VISIBLE
            binding.pagProgressPen.play()
        } else {
            binding.pagProgressPen.visibility = View.GONE
        }

        binding.viewProgressBar.post {
            // Once laid out, the track's width is the bar's full width; the progress so far is drawn on it.
            statusCode = (binding.viewProgressBar.parent as View).width
            // Applies the latest mergedStatus again now that statusCode holds the measured width,
            // so the bar is drawn with that width.
            viewModel.mergedStatus.value?.let { MirrorProgressObserver(this, 0).invoke(it) }
        }
    }

    override fun observeViewModel() {
        // 观察进度状态与计时
        viewModel.mergedStatus.observe(viewLifecycleOwner) { MirrorProgressObserver(this, 0).invoke(it) }
        viewModel.mergedSeconds.observe(viewLifecycleOwner) { MirrorProgressObserver(this, 1).invoke(it) }
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return requireActivity()
    }

    override fun isDialogCancelable(): Boolean = true

    override fun getGravity(): Int { return Gravity.TOP }

    override fun initListener() {
        // 当前信息弹窗无需点击交互
    }

    override fun onDismiss(dialog: DialogInterface) {
        val processValue = viewModel.mergedStatus.value ?: 0f
        onDismissCallback?.invoke(processValue)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(0))
            setDimAmount(0f)
            setWindowAnimations(0)
            // Reassigning attributes makes the window apply the updated layout parameters.
            attributes = attributes
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.pagProgressPen.let { if (it.visibility == View.VISIBLE) it.play() }
    }

    override fun onPause() {
        binding!!.pagProgressPen.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding!!.pagProgressPen.pause()
        super.onDestroyView()
    }

}
