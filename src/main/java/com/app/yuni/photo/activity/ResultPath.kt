/*
 * Takes the image shown in the preview, crops it with a copy of the current view matrix, and saves
 * it on the IO dispatcher through saveCroppedImage. Back on the activity's lifecycle scope, it
 * either shows a failure toast or returns an OK result holding a MediaEntity that points at the
 * saved file, then finishes.
 */
package com.app.yuni.photo.activity

import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.libutil.ToastUtil
import app.image.BitmapSource
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PhotoImageCropPreviewActivity.confirmSelection() {
        if (saving) return
        // Returns quietly while a save is running or before the view holds a bitmap drawable.
        val bitmap = (binding.photoView.drawable as? BitmapDrawable)?.bitmap ?: return
        // owned is false, so saveCroppedImage never recycles the bitmap the view is still showing.
        val source = BitmapSource(bitmap, false)
        // Copied, so zooming or panning during the save cannot change the matrix used for the
        // crop.
        val imageMatrix = Matrix(binding.photoView.imageMatrix)
        val cropView = if (cropEnabled) binding.cropOverlay else binding.photoView
        // With crop off, the rectangle covers the whole photo view; a 1080×1920 view gives
        // RectF(0, 0, 1080, 1920).
        val cropRect = if (cropEnabled) binding.cropOverlay.getCropRect() else RectF(0f, 0f, cropView.width.toFloat(), cropView.height.toFloat())
        saving = true
        binding.btnConfirm.isEnabled = false

        lifecycleScope.launch(block = `PhotoImageCropPreviewActivity$confirmSelection$1`(imageMatrix, cropRect, this, null, source))
    }

/**
 * The confirm's save, started by PhotoImageCropClickListener (and confirmSelection): the crop is
 * written to a file off the main thread, then handed back to the caller as the result.
 */
internal class `PhotoImageCropPreviewActivity$confirmSelection$1`(
    private val imageMatrix: Matrix,
    private val cropRect: RectF,
    private val activity: PhotoImageCropPreviewActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val source: BitmapSource,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(activity) {
            val savedPath = withContext(Dispatchers.IO) {
                saveCroppedImage(source, imageMatrix, cropRect, activity)
            }
            // Reset before the result is checked, so after a failure the user can press confirm
            // again.
            saving = false
            binding.btnConfirm.isEnabled = true
            if (savedPath.isNullOrBlank()) {
                ToastUtil.show(R.string.filepicker_crop_save_failed)
                return@with
            }

            val sourceEntity = mediaEntity
            // A passed-in entity keeps its other fields, with only uri and path pointing at the
            // saved file; otherwise a new one is built from the path.
            val resultEntity = when {
                sourceEntity != null -> sourceEntity.copy(
                    uri = Uri.fromFile(File(savedPath)),
                    path = savedPath,
                )

                else -> MediaEntity.fromPath(savedPath)
                    .copy(
                        uri = Uri.fromFile(File(savedPath)),
                    )
            }
            setResult(
                android.app.Activity.RESULT_OK,
                Intent()
                    .putExtra("extra_result_media_entity", resultEntity)
                    .putExtra("extra_result_image_path", resultEntity.path),
            )
            finish()
        }
}
