package com.app.yuni.filepicker.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.support.v4.os.d_2
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.filepicker.binding.FilePickerVideoPlayerBinding
import app.filepicker.listeners.FilePickerVideoListener
import app.filepicker.listeners.VideoClickListener
import app.filepicker.listeners.VideoSeekBarListener
import com.app.yuni.filepicker.entity.MediaEntity
import kotlin.jvm.internal.Ref

/**
 * The picker's video preview: a cover with a play button, and a player with a play/pause control,
 * a seek bar and position/duration labels. The player is made on the first play and released by
 * [release].
 */
class FilePickerVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        val defaultState = 0

        /** Milliseconds as "mm:ss", for example 75000 gives "01:15". */
        @JvmStatic
        fun formatTime(millis: Int): String {
            val totalSeconds = millis / 1000
            return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }

    @JvmField
    val binding: FilePickerVideoPlayerBinding = FilePickerVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    var mediaPlayer: Player? = null

    /** The video to play. */
    @JvmField
    var source: Uri? = null

    @JvmField
    val progressHandler = Handler(Looper.getMainLooper())

    /** Refreshes the progress every 500 ms while posted. */
    @JvmField
    val progressUpdater: Runnable = d_2(22, this)

    init {
        binding.ivPlayBtn.setOnClickListener(VideoClickListener(this, 0))
        binding.controller.exoPlayPause.setOnClickListener(VideoClickListener(this, 1))
        binding.controller.exoProgress.setOnSeekBarChangeListener(VideoSeekBarListener(this))
    }

    /** Shows [entity]'s video, stopped, at its start. */
    fun bind(entity: MediaEntity?) {
        release()
        source = entity?.uri
        binding.ivCover.visibility = View.VISIBLE
        setPlayingState(false)
    }

    /** Play or pause; the first tap starts the player. */
    fun handleControlClick() {
        val player = mediaPlayer
        when {
            player == null -> startPlayer(source, 0)
            player.isPlaying -> player.pause()
            else -> player.play()
        }
    }

    fun startPlayer(uri: Uri?, positionMillis: Int) {
        if (uri == null) return
        release()
        val player = ExoPlayer.Builder(context).build()
        mediaPlayer = player
        binding.playerView.player = player
        player.addListener(FilePickerVideoListener(this, Ref.LongRef().apply { element = positionMillis.toLong() }, player))
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.play()
        progressHandler.post(progressUpdater)
    }

    fun setPlayingState(isPlaying: Boolean) {
        binding.ivPlayBtn.visibility = if (isPlaying) View.GONE else View.VISIBLE
        binding.controller.exoPlayPause.isSelected = isPlaying
    }

    fun updateProgress() {
        val player = mediaPlayer ?: return
        val duration = player.duration.coerceAtLeast(0L).toInt()
        val position = player.currentPosition.coerceAtLeast(0L).toInt()
        binding.controller.exoProgress.max = duration
        binding.controller.exoProgress.progress = position
        binding.controller.exoPosition.text = formatTime(position)
        binding.controller.exoDuration.text = formatTime(duration)
    }

    fun release() {
        progressHandler.removeCallbacks(progressUpdater)
        mediaPlayer?.release()
        mediaPlayer = null
        binding.playerView.player = null
        setPlayingState(false)
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }
}
