/*
 * Plays one video on a loop under its title and description. Its make button opens
 * MirrorMakePhotoActivity with templateId, tokenCost and makeGuideInfo as extras. The ExoPlayer is
 * created in initView only when videoUrl is non-blank. The lifecycle methods check it for null:
 * onPause pauses it, onResume prepares it again if idle and plays it, and onDestroy releases it.
 */
package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.content.Intent
import android.graphics.Color
import android.net.Uri

import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.base.activity.HiltVbVmBaseActivity

import com.app.yuni.mirror.entity.MirrorMakeGuideInfo
import com.app.yuni.mirror.vm.MirrorViewModel

import app.mirror.binding.VideoDetailBinding


/**
 * 视频卡组详情页 - 播放视频卡组，支持制作镜像
 */
class MirrorVideoDetailActivity : HiltVbVmBaseActivity<VideoDetailBinding, MirrorViewModel>() {

    /**
     * With a blank videoUrl no player is built, and every lifecycle call on the player becomes a
     * no-op.
     */
    var videoUrl: String = ""
    var detailTitle: String = ""
    var detailContent: String = ""
    var templateId: String = ""
    var tokenCost: Long = 0
    var makeGuideInfo: MirrorMakeGuideInfo? = null

    private var player: ExoPlayer? = null

    override fun VideoDetailBinding.initView() {
        binding.ivBack.setOnClickListener { finish() }
        // The result is simply detailTitle; a blank title shows as an empty string.
        binding.tvAuthor.text = if (detailTitle.isNotBlank()) detailTitle else ""
        binding.tvDescription.text = detailContent
        // A blank description hides its view, so no empty gap is left.
        binding.tvDescription.isVisible = detailContent.isNotBlank()
        binding.btnMake.setOnClickListener {
            // The extras use the keys "templateId", "tokenCost" and "makeGuideInfo".
            startActivity(
                Intent(this@MirrorVideoDetailActivity, MirrorMakePhotoActivity::class.java)
                    .putExtra("templateId", templateId)
                    .putExtra("tokenCost", tokenCost)
                    .putExtra("makeGuideInfo", makeGuideInfo)
            )
        }
        if (videoUrl.isNotBlank()) {
            player = ExoPlayer.Builder(this@MirrorVideoDetailActivity).build().also { exoPlayer ->
                this@MirrorVideoDetailActivity.binding.playerView.player = exoPlayer
                // REPEAT_MODE_ONE loops the single media item without end.
                exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
                // The player is prepared before play() is called, so playback starts as soon as
                // the view is set up.
                exoPlayer.prepare()
                exoPlayer.play()
            }
        }
    }

    override fun observeViewModel() {}

    override fun initData() {}

    override fun initListener() {}

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.BLACK, 70)
    }

    override fun onDestroy() {
        // The player is set to null after release so that no later call reaches the released
        // instance.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Playback stops while the activity is not in the foreground; onResume starts it again.
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        // The base class's onResume runs first, and then playback resumes.
        super.onResume()
        player?.let {
            // An idle player has to be prepared again before it can play
            if (it.playbackState == Player.STATE_IDLE) {
                it.prepare()
            }
            it.play()
        }
    }
}
