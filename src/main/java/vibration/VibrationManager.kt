package vibration

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import java.util.concurrent.atomic.AtomicLong

/**
 * The vibrators that screens have started, each under an id from [nextId], so that a screen can
 * cancel its own vibration later (synchronize on [vibrators] around each access).
 */
object VibrationManager {

    @JvmField
    val nextId = AtomicLong()

    @JvmField
    val vibrators = HashMap<Long, Vibrator>()

    /** The device's default vibrator (through VibratorManager on Android 12 and later). */
    @JvmStatic
    fun getVibrator(context: Context): Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
}
