/*
 * Popup that centers a video preview layout, keeps the status bar and toolbar visibility in step
 * with a Boolean flow, and frees the video player on destroy. onDestroy reads the binding that
 * onViewCreated creates, so the view must have been created first.
 */
package com.app.yuni.filepicker.common

import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.filepicker.binding.FilePickerVideoPreviewBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class VideoPreviewDialog protected constructor() : BasePopupWindow(null as android.content.Context?), CoroutineScope {

    private lateinit var binding: FilePickerVideoPreviewBinding

    // Emits whether the status bar and toolbar are shown; never assigned
    private val barVisibility: Flow<Boolean>? = null

    override val coroutineContext: CoroutineContext
        get() = throw NullPointerException()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit, so this throws if the view was never created.
        binding.videoPlayerView.release()
    }

    override fun onViewCreated(contentView: View) {
        binding = (FilePickerVideoPreviewBinding.bind(contentView))
        // Outside taps do not dismiss the popup.
        setOutSideDismiss(false)

        setOutSideTouchable(false)
        setPopupGravity(Gravity.CENTER)

        binding.statusBarView.visibility = View.VISIBLE
        launch {
            // collectLatest abandons unfinished handling when a newer value arrives, and both
            // views always get the same visibility.
            barVisibility!!.collectLatest {
                binding.statusBarView.visibility = if (it) View.VISIBLE else View.GONE
                binding.clToolbar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // Setup ends by showing a short toast and dismissing the popup.
        Toast.makeText(context, "请传入正确的视频地址", Toast.LENGTH_SHORT).show()
        dismiss()
    }

}
