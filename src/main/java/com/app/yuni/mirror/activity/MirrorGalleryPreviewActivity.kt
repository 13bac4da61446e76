/*
 * A full-screen preview of one gallery item that picks its viewer from the media type: ExoPlayer
 * for VIDEO, a PAG view for PAG, and Glide into the photo view otherwise. initView works out
 * mediaType and cardType, chooses which of the delete, save and more actions to show, and gives
 * each action a GalleryPreviewClickListener with its own flag. observeViewModel sends progress and
 * status to GalleryPreviewCallback. For moment cards, the background fades from black to a moment
 * color after the enter animation, and it is set back to black before a finish that is delayed by
 * one animation frame.
 */
package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.view.View

import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem

import androidx.media3.exoplayer.ExoPlayer

import app.idol.model.GalleryType
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.base.activity.GalleryPreviewCallback
import app.base.activity.GalleryPreviewClickListener
import app.base.activity.HiltVbVmBaseActivity
import app.mirror.binding.ImagePreviewActivityBinding
import app.ui.placeholder.ImageLoadFailedDrawable

import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mirror.R
import com.app.yuni.mirror.entity.GalleryDetailItem
import com.app.yuni.mirror.vm.GalleryViewModel
import com.bumptech.glide.Glide


class MirrorGalleryPreviewActivity :
    HiltVbVmBaseActivity<ImagePreviewActivityBinding, GalleryViewModel>() {

    /**
     * Read in initView. When it is null, no media is loaded, but the action buttons are still set
     * up.
     */
    var galleryItem: GalleryDetailItem? = null
        set(value) {
            field = value
        }
    var galleryTypeTitle: String = ""
        set(value) {
            field = value
        }
    var galleryTypeCode: String = ""
        set(value) {
            field = value
        }
    var player: ExoPlayer? = null
        set(value) {
            field = value
        }
    /**
     * initView sets this to the trimmed, upper-cased urlType, with IMAGE as the default; saveMedia
     * uses it to choose the error message.
     */
    var mediaType: String = "IMAGE"
        set(value) {
            field = value
        }
    var cardType: String = ""
        set(value) {
            field = value
        }
    /**
     * Non-null only for moment cards; onEnterAnimationComplete fades to this color.
     */
    var backgroundColor: Int? = null
        set(value) {
            field = value
        }

    var transition: TransitionDrawable? = null
        set(value) {
            field = value
        }
    /**
     * Keeps the fade from starting a second time if the enter animation completes again.
     */
    var transitionStarted: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    /**
     * Set by the first delayed finish, so repeated finish calls post only one real finish.
     */
    var finishing: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    override fun ImagePreviewActivityBinding.initView() {
        ivBack.setOnClickListener(GalleryPreviewClickListener(this@MirrorGalleryPreviewActivity, defaultFlag))
        val current = galleryItem
        // A missing or blank urlType becomes IMAGE; for example, " video " becomes VIDEO.
        mediaType = current?.urlType.orEmpty().trim().uppercase().ifBlank { "IMAGE" }
        // A non-blank galleryTypeCode is used after trimming but is not upper-cased. Otherwise the
        // item's typeCode is trimmed and upper-cased.
        cardType = galleryTypeCode.trim().ifBlank { current?.typeCode.orEmpty().trim().uppercase() }
        clContent.background = ColorDrawable(Color.BLACK)
        backgroundColor = when {
            GalleryType.isMoment(cardType) -> {
                ContextCompat.getColor(this@MirrorGalleryPreviewActivity, R.color.mirror_moment_pag_background)
            }

            else -> null
        }
        if (current != null) {
            val url = resolveUrl(current)
            if (mediaType == "VIDEO") {
                photoView.visibility = View.GONE
                playerView.visibility = View.VISIBLE
                pagView.visibility = View.GONE
                tvTitle.text = galleryTypeTitle.ifBlank { "视频" }
                // 地址非空时创建播放器，循环播放
                if (url.isNotEmpty()) {
                    val videoPlayer = ExoPlayer.Builder(this@MirrorGalleryPreviewActivity).build()
                    playerView.player = videoPlayer
                    videoPlayer.setRepeatMode(1)
                    videoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                    videoPlayer.prepare()
                    videoPlayer.play()
                    // Kept so onDestroy can release it. With an empty url no player is built, and
                    // the player view stays empty.
                    player = videoPlayer
                }
            } else if (mediaType == "PAG") {
                photoView.visibility = View.GONE
                playerView.visibility = View.GONE
                pagView.visibility = View.VISIBLE
                tvTitle.text = galleryTypeTitle.ifBlank { "动效" }
                if (url.isNotEmpty()) {
                    pagView.setRepeatCount(-1)
                    if (pagView.scaleMode() != 2) {
                        pagView.setScaleMode(2)
                    }
                    // Playback starts only after the file has finished loading asynchronously.
                    pagView.setPathAsync(url) { _ -> pagView.play() }
                }
            } else {
                photoView.visibility = View.VISIBLE
                playerView.visibility = View.GONE
                pagView.visibility = View.GONE
                tvTitle.text = galleryTypeTitle.ifBlank { "图片" }
                val requestManager = Glide.with(this@MirrorGalleryPreviewActivity)
                val request = requestManager.load(url)
                val context = photoView.context
                // If the url fails to load, the placeholder drawable is shown in its place, and
                // successful loads cross-fade in.
                request.error(requestManager.load(ImageLoadFailedDrawable(context)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoView)
            }
        }
        // The match is case-sensitive. FLASH and MOMENT show no actions, SMALL_CARD shows only
        // save, and any other value, including an empty one, shows all three.
        when (cardType) {
            "SMALL_CARD" -> {
                llDelete.visibility = View.GONE
                llSave.visibility = View.VISIBLE
                ivMore.visibility = View.GONE
            }

            "FLASH", "MOMENT" -> {
                llDelete.visibility = View.GONE
                llSave.visibility = View.GONE
                ivMore.visibility = View.GONE
            }

            else -> {
                llDelete.visibility = View.VISIBLE
                llSave.visibility = View.VISIBLE
                ivMore.visibility = View.VISIBLE
            }
        }
        // The listener is attached even when the action is hidden. Each view gets its own flag: 0
        // for back, 1 for delete, 2 for save and 3 for more.
        llDelete.setOnClickListener(
            GalleryPreviewClickListener(
                this@MirrorGalleryPreviewActivity,
                1
            )
        )
        llSave.setOnClickListener(GalleryPreviewClickListener(this@MirrorGalleryPreviewActivity, 2))
        ivMore.setOnClickListener(GalleryPreviewClickListener(this@MirrorGalleryPreviewActivity, 3))
    }

    override fun observeViewModel() {
        val onProgress = GalleryPreviewCallback(this, defaultFlag)
        viewModel.progress.observe(this) { onProgress(it) }
        val onStatus = GalleryPreviewCallback(this, 1)
        viewModel.status.observe(this) { onStatus(it) }
    }

    override fun initData() {}

    override fun initListener() {}

    /**
     * 入场动画结束后，背景从黑色渐变为目标颜色
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // Only moment cards have a target color, so every other type keeps the black background.
        val targetColor = backgroundColor ?: return
        if (transitionStarted) {
            return
        }
        transitionStarted = true
        val drawable = TransitionDrawable(
            arrayOf(
                ColorDrawable(Color.BLACK),
                ColorDrawable(targetColor),
            )
        )
        drawable.isCrossFadeEnabled = true
        transition = drawable
        binding.clContent.background = drawable
        // The fade is a 320 ms cross-fade from the black layer to the target color.
        drawable.startTransition(320)
    }

    override fun finish() {
        // Cards that are not moments finish right away without any background handling.
        if (!GalleryType.isMoment(cardType)) {
            super.finish()
            return
        }
        // The background goes back to black right away, so the moment color is no longer shown
        // when the activity leaves.
        transition?.resetTransition()
        transition = null
        binding.clContent.background = ColorDrawable(Color.BLACK)
        if (finishing) {
            return
        }
        finishing = true
        // The real finish runs on the next animation frame, after the black background has been
        // set.
        binding.clContent.postOnAnimation {
            super@MirrorGalleryPreviewActivity.finish()
        }
    }

    override fun onDestroy() {
        transition = null
        // Only VIDEO items with a url create a player; for every other item this is null.
        player?.release()
        player = null
        binding.pagView.flush()
        super.onDestroy()
    }

    fun saveMedia() {
        // Uses the same url-then-cover fallback as the viewer, so an item with a blank url but a
        // cover saves the cover.
        val url = resolveUrl(galleryItem)
        if (url.isEmpty()) {
            ToastUtil.show(
                when (mediaType) {
                    "VIDEO" -> "视频地址无效"
                    "PAG" -> "动效地址无效"
                    else -> "图片地址无效"
                }
            )
            return
        }
        viewModel.downloadAndSave(
            activity = this,
            url = url
        )
    }

    override fun setStatusBar() {
        SystemBars.setColor(
            this,
            binding.root,
            Color.BLACK,
            70
        )
    }

    companion object {
        const val defaultFlag = 0

        /**
         * 优先使用 url，为空时回退到封面地址
         */
        @JvmStatic
        fun resolveUrl(item: GalleryDetailItem?): String {
            // Example: url " " with coverUrl "a.jpg" gives "a.jpg". When both are missing or
            // blank, or the item is null, the result is an empty string.
            return item?.url.orEmpty().trim().ifBlank {
                item?.coverUrl.orEmpty().trim()
            }
        }
    }
}
