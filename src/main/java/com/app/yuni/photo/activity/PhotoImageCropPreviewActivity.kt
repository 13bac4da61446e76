/*
 * Previews one image passed in through intent extras in a zoomable view, with a crop overlay shown
 * only when crop is enabled. Back, cancel and confirm all go to PhotoImageCropClickListener, told
 * apart by the codes 1, 2 and 0. The public fields hold the state that confirmSelection reads, and
 * saving stops a second confirm while a save is still running. A missing image source ends the
 * activity right after a toast.
 */
package com.app.yuni.photo.activity

import com.core.base.ktx.SystemBars
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import app.filepicker.binding.FilepickerActivityImageCropPreviewBinding
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.libutil.ToastUtil
import com.core.base.vm.EmptyViewModel
import app.imageload.ImageLoader
import java.io.File

internal class PhotoImageCropPreviewActivity : BaseCropActivity<FilepickerActivityImageCropPreviewBinding, EmptyViewModel>() {

    @JvmField var mediaEntity: MediaEntity? = null
    @JvmField var imagePath: String? = null
    @JvmField var imageUri: String? = null
    @JvmField var cropEnabled = false
    /**
     * Set true by confirmSelection and cleared when its save finishes, whether the save worked or
     * not.
     */
    @JvmField var saving = false

    override fun FilepickerActivityImageCropPreviewBinding.initView() {
        // From API 33 on, the typed getParcelableExtra is used; older releases fall back to the
        // deprecated untyped call.
        mediaEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_media_entity", MediaEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_media_entity")
        }
        // A media entity's path and uri win over the plain string extras, which are read only when
        // no entity was passed.
        imagePath = mediaEntity?.path ?: intent.getStringExtra("extra_image_path")
        imageUri = mediaEntity?.uri?.toString() ?: intent.getStringExtra("extra_image_uri")
        cropEnabled = intent.getBooleanExtra("extra_enable_crop", false)

        baseStatusBarView.baseTvNavTitle.setTextColor(Color.WHITE)
        baseStatusBarView.baseIvBack.imageTintList = ColorStateList.valueOf(Color.WHITE)
        baseStatusBarView.baseTvNavTitle.text = getString(if (cropEnabled) R.string.filepicker_crop_title else R.string.filepicker_preview_title)
        binding.btnConfirm.text = getString(if (cropEnabled) R.string.filepicker_crop_confirm else R.string.filepicker_preview_confirm)
        // With crop off, the overlay is hidden and disabled, and confirm then hands back the
        // original image uncropped.
        binding.cropOverlay.visibility = if (cropEnabled) View.VISIBLE else View.GONE
        binding.cropOverlay.isEnabled = cropEnabled
        binding.photoView.setZoomable(true)
        binding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER

        binding.photoView.update()

        binding.baseStatusBarView.baseIvBack.setOnClickListener(PhotoImageCropClickListener(this@PhotoImageCropPreviewActivity, 1))
        binding.tvCancel.setOnClickListener(PhotoImageCropClickListener(this@PhotoImageCropPreviewActivity, 2))
        binding.btnConfirm.setOnClickListener(PhotoImageCropClickListener(this@PhotoImageCropPreviewActivity, 0))

        // A non-blank file path is used before the uri string; if both are blank or missing,
        // nothing is loaded.
        val uri = when {
            !imagePath.isNullOrBlank() -> Uri.fromFile(File(imagePath!!))
            !imageUri.isNullOrBlank() -> Uri.parse(imageUri)
            else -> null
        }
        if (uri == null) {
            ToastUtil.show(R.string.filepicker_crop_load_failed)
            finish()
            return
        }
        ImageLoader.loadPhoto(uri, null, binding.photoView)
        // Runs update once more, 120 ms after the load is requested, besides the call made before
        // loading.
        binding.photoView.postDelayed({ binding.photoView.update() }, 120L)
    }

    override fun initListener() = Unit

    /**
     * Every finish, including the one after a successful save, plays the slide-to-bottom exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.filepicker_preview_enter_hold, R.anim.filepicker_preview_exit_to_bottom)
    }

    override fun initData() = Unit

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.BLACK, 70)
    }
}
