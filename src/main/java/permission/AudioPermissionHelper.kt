package permission

import android.content.Context
import android.media.AudioManager
import java.util.concurrent.atomic.AtomicLong

/**
 * The app's shared click state and sound feedback: [lastClickTime] is the time of the last accepted
 * click (read by the click listeners), and the perform/play functions play the system sound effect
 * for a click, an error and a success.
 */
object AudioPermissionHelper {

    @JvmField
    val lastClickTime = AtomicLong(0L)

    /** The key click sound for a tap. */
    @JvmStatic
    fun performClickFeedback(context: Context) {
        play(context, AudioManager.FX_KEY_CLICK)
    }

    /** The invalid-key sound for a refused or failed action. */
    @JvmStatic
    fun performErrorFeedback(context: Context) {
        play(context, AudioManager.FX_KEYPRESS_INVALID)
    }

    /** The return-key sound for a finished task. */
    @JvmStatic
    fun playSuccess(context: Context) {
        play(context, AudioManager.FX_KEYPRESS_RETURN)
    }

    private fun play(context: Context, effect: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
        audioManager.playSoundEffect(effect)
    }
}
