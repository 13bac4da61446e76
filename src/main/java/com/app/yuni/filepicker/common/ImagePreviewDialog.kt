/*
 * Shows one image in a centered popup whose outside dismissal and touch are turned off, loading it
 * with Glide into a photo view. Tapping the image flips visibilityFlow, and a coroutine on the
 * popup's own main scope collects it to show or hide the status bar and toolbar together. A null
 * or empty URL shows a toast and dismisses before the listeners and loading are set up.
 */
package com.app.yuni.filepicker.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import com.app.yuni.filepicker.R
import com.bumptech.glide.Glide
import app.filepicker.binding.FilePickerImagePreviewBinding
import app.imageload.ImageLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.gif.GifOptions
import razerdp.basepopup.BasePopupWindow
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class ImagePreviewDialog constructor(
    context: Context,
    private val imageUrl: String?
) : BasePopupWindow(context), CoroutineScope {

    /**
     * Delegates to scope, so each launch here runs on the main dispatcher and stops when onDestroy
     * cancels it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()
    private lateinit var binding: FilePickerImagePreviewBinding

    /**
     * Starts true so the bars show at first; setting the value it already holds emits nothing.
     */
    private val visibilityFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    init {
        setContentView(R.layout.dialog_filepicker_image_preview)
    }

    override fun onViewCreated(contentView: View) {
        binding = FilePickerImagePreviewBinding.bind(contentView)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.CENTER)

        binding.statusBarView.isVisible = true

        // Status bar and toolbar follow the visibility flag
        launch {
            visibilityFlow.collect {
                binding.statusBarView.isVisible = it
                binding.clToolbar.isVisible = it
            }
        }

        // The visibility collector is already running here and lasts until onDestroy cancels the
        // scope.
        if (imageUrl.isNullOrEmpty()) {
            Toast.makeText(context, "请传入正确的图片地址", Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }

        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.tvTitle.text = "图片预览"

        binding.photoView.setOnClickListener {
            visibilityFlow.value = visibilityFlow.value.not()
        }

        val photoView = binding.photoView
        // GIFs show as a still frame, the decoded resource is disk-cached, and failures fall back
        // to ImageLoader's request built with null.
        Glide.with(photoView)
            .load(imageUrl)
            .dontAnimate()
            .set(GifOptions.DISABLE_ANIMATION, true)
            .placeholder(ImageLoader.createPlaceholder(photoView))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(ImageLoader.buildRequest(photoView, null))
            .into(photoView)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
