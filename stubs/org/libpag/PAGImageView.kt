// Stand-in for libpag's PAGImageView (org.libpag; a native renderer, can't load under
// Robolectric): a plain View that draws nothing of the animation. It loads paths through PAGFile
// ("assets://name", a file path, or a web address taken as it is), keeps the scale mode and repeat
// count, and plays by calling its listeners: start at once, then on the main thread one update,
// a repeat for each further round and the end (an endless animation, repeat count 0, never ends).
// Pausing a playing animation calls onAnimationCancel.
package org.libpag

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

open class PAGImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface PAGImageViewListener {
        fun onAnimationStart(view: PAGImageView)
        fun onAnimationEnd(view: PAGImageView)
        fun onAnimationCancel(view: PAGImageView)
        fun onAnimationRepeat(view: PAGImageView)
        fun onAnimationUpdate(view: PAGImageView)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<PAGImageViewListener>()
    private var composition: PAGFile? = null
    private var scaleMode = PAG_SCALE_MODE_LETTER_BOX
    private var repeatCount = 1
    private var playing = false
    private var playRun = 0
    private var cacheAllFramesInMemory = false

    fun addListener(listener: PAGImageViewListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: PAGImageViewListener) {
        listeners.remove(listener)
    }

    fun scaleMode(): Int = scaleMode

    fun setScaleMode(mode: Int) {
        scaleMode = mode
        invalidate()
    }

    /** Rounds to play; 0 plays endlessly. */
    fun setRepeatCount(count: Int) {
        repeatCount = if (count < 0) 0 else count
    }

    fun setCacheAllFramesInMemory(enable: Boolean) {
        cacheAllFramesInMemory = enable
    }

    /** Loads [path] now; true when it was found. The view shows it from the first frame. */
    fun setPath(path: String?): Boolean {
        composition = load(path)
        invalidate()
        return composition != null
    }

    /** Loads [path] and then, on the main thread, hands the file (or null) to [listener]. */
    fun setPathAsync(path: String?, listener: PAGFile.LoadListener?) {
        mainHandler.post {
            val file = load(path)
            composition = file
            invalidate()
            listener?.onLoad(file)
        }
    }

    fun isPlaying(): Boolean = playing

    fun play() {
        if (playing || composition == null) return
        playing = true
        val run = ++playRun
        listeners.forEach { it.onAnimationStart(this) }
        mainHandler.post { onFrame(run, 1) }
    }

    fun pause() {
        if (!playing) return
        stopPlaying()
        listeners.forEach { it.onAnimationCancel(this) }
    }

    /** Redraws the current frame. */
    fun flush() {
        invalidate()
    }

    private fun onFrame(run: Int, round: Int) {
        if (!playing || run != playRun) return
        listeners.forEach { it.onAnimationUpdate(this) }
        if (repeatCount == 0) return
        if (round < repeatCount) {
            listeners.forEach { it.onAnimationRepeat(this) }
            mainHandler.post { onFrame(run, round + 1) }
        } else {
            playing = false
            listeners.forEach { it.onAnimationEnd(this) }
        }
    }

    private fun stopPlaying() {
        playing = false
        playRun++
    }

    private fun load(path: String?): PAGFile? = when {
        path.isNullOrBlank() -> null
        path.startsWith(ASSETS_PREFIX) -> PAGFile.Load(context.assets, path.substring(ASSETS_PREFIX.length))
        path.startsWith("http://") || path.startsWith("https://") -> PAGFile.fromUrl(path)
        else -> PAGFile.Load(path)
    }

    private companion object {
        const val ASSETS_PREFIX = "assets://"
        const val PAG_SCALE_MODE_LETTER_BOX = 2
    }
}
