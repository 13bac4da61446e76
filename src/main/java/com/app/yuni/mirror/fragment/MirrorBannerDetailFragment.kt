/*
 * Shows one banner image in a full-screen, cancelable, centered dialog with the idol name and a
 * make button. initView copies the arguments bundle into fields, using the keys written by
 * MirrorBannerFragment.navigateToBannerDetail. It then wires the clicks, loads the image through
 * ImageLoader and hands the make button to MirrorGuideLauncher. The public fields keep their
 * defaults (0, null, empty) until initView runs. calculateImageScale only computes a height and a
 * scale type from its arguments and reads no fragment state.
 */
package com.app.yuni.mirror.fragment

import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.app.yuni.filepicker.MultiCaseLambda
import com.app.yuni.mirror.entity.MirrorMakeGuideInfo
import com.app.yuni.mirror.vm.MirrorViewModel
import com.core.base.ktx.onSingleClick
import app.mirror.binding.PhotoDetailBinding
import image.ImageLoader
import kotlin.math.roundToInt

class MirrorBannerDetailFragment : HiltMirrorFragmentBase<PhotoDetailBinding, MirrorViewModel>() {

    private var photoUrl: String? = null
    private var idolName: String? = null
    @JvmField var tokenCost: Long = 0L
    @JvmField var makeGuideInfo: MirrorMakeGuideInfo? = null
    @JvmField var templateId: String = ""

    /**
     * Example for calculateImageScale: a 1000×1600 source shown 500 wide gives 800, which with
     * bounds 300..600 is clamped to (600, CENTER_CROP). A 1000×400 source at the same width gives
     * 200 and becomes (300, FIT_CENTER).
     */
    companion object {
        // 计算图片手机展示高度
        // sourceWidth: 原图宽度, targetWidth:手机展示宽度,  sourceHeight: 原图高度, minHeight:手机展示高度最小值, maxHeight:手机展示高度最大值
        fun MirrorBannerDetailFragment.calculateImageScale(sourceWidth: Int, targetWidth: Int, sourceHeight: Int, minHeight: Int, maxHeight: Int): Pair<Int, ImageView.ScaleType> {
            // 原图高度与展示高度上下限至少为 1
            val h = sourceHeight.coerceAtLeast(1)
            val minH = minHeight.coerceAtLeast(1)
            // maxH is raised to at least minH, so an inverted pair such as min 500 and max 200
            // acts as a fixed height of 500. The when below then stays consistent.
            val maxH = maxHeight.coerceAtLeast(1).coerceAtLeast(minH)
            // 根据原图宽高比和展示宽度计算屏幕显示高度 targetHeight
            val targetHeight = (h.toFloat() * targetWidth / sourceWidth).roundToInt().coerceAtLeast(1)
            // 根据屏幕显示高度计算该用什么样的ScaleType
            return when {
                targetHeight > maxH -> Pair(maxH, ImageView.ScaleType.CENTER_CROP)  // 屏幕显示高度大于设定的最大高度，则展示最大高度，使用居中裁剪
                targetHeight < minH -> Pair(minH, ImageView.ScaleType.FIT_CENTER)   // 屏幕显示高度小于设定的最小高度，则展示最小高度，使用居中适配
                else -> Pair(targetHeight, ImageView.ScaleType.FIT_CENTER)                          // 屏幕显示高度介于两者之间，则按计算高度展示，使用居中适配
            }
        }
    }

    override fun isDialogCancelable(): Boolean = true

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        // The window size is set in onStart because the dialog window exists by then. Matching the
        // parent makes the layout fill the screen instead of wrapping the card, so taps around the
        // card can reach the dismiss listener.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun initListener() {
    }

    override fun initView(binding: PhotoDetailBinding) {
        arguments?.let {
            photoUrl = it.getString("mirror_photo_url")
            idolName = it.getString("mirror_idol_name")
            templateId = it.getString("mirror_template_Id", "")
            tokenCost = it.getLong("mirror_token_cost")
            makeGuideInfo = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("makeGuideInfo", MirrorMakeGuideInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("makeGuideInfo")
            }
        }

        // 拦截点击事件，禁止穿透对话框外部（包含根容器）
        binding.flBannerCard.setOnClickListener { }
        binding.constraint.setOnClickListener { dismiss() } // 点击空白处关闭弹窗

        // 加载横幅图片
        ImageLoader.loadImage(requireContext(), photoUrl ?: "", binding.ivBanner, MultiCaseLambda(13, binding, this))

        // 名字
        if(!idolName.isNullOrEmpty()) binding.tvName.text = idolName

        // 生成按钮
        binding.btnMakePhoto.onSingleClick(MirrorGuideLauncher(this, 0))
    }

    override fun observeViewModel() {
    }
}
