/*
 * Keeps a file picker's video view in step with a Media3 player. When playback starts, it hides
 * the cover and seeks once to a saved position. When the video size changes, it fits the view's
 * height to the video's aspect ratio. The shared LongRef is reset to -1 after the seek, so later
 * play events skip it.
 */
package app.filepicker.listeners

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.app.yuni.filepicker.video.FilePickerVideoPlayerView
import kotlin.jvm.internal.Ref

class FilePickerVideoListener(
    private val playerView: FilePickerVideoPlayerView,
    private val positionRef: Ref.LongRef,
    private val player: Player
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playerView.setPlayingState(isPlaying)
        if (isPlaying) {
            playerView.binding.ivCover.visibility = View.GONE
            // 恢复之前记录的播放位置，只恢复一次
            if (positionRef.element > 0) {
                player.seekTo(positionRef.element)
                positionRef.element = -1L
            }
        }
    }

    // 根据视频宽高计算PlayerView的宽高
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        // Skips zero sizes, which also avoids dividing by zero; e.g. a 1920x1080 video in a
        // 720-pixel-wide view gets height 720 / 1.778 = 405.
        if (videoWidth > 0 && videoHeight > 0) {
            // 获取当前PlayerView的LayoutParams
            val params = playerView.binding.playerView.layoutParams
            // 设置宽度为屏幕宽度或父容器宽度
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            // 根据视频宽高比例计算高度
            params.height = (playerView.binding.playerView.width / (videoWidth.toFloat() / videoHeight)).toInt()
            // 应用新的LayoutParams
            playerView.binding.playerView.layoutParams = params
        }
    }
}
