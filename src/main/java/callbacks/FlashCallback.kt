package callbacks

import app.home.binding.HomeIdolFlashActivityBinding
import com.app.yuni.home.activity.IdolFlashActivity

/**
 * The flash pages' progress callback (FlashItemAdapter and its holders): a page that starts
 * playing reports its length, and the progress bar restarts for it if it is still the pager's
 * current page. [owner] is the IdolFlashActivity (the build's kind 17).
 */
class FlashCallback(@JvmField val kind: Int, @JvmField val owner: Any) {

    /** Page [position] plays for [durationMillis]. */
    fun onFlashProgress(position: Int, durationMillis: Long) {
        val activity = owner as IdolFlashActivity
        if (position == (activity.binding as HomeIdolFlashActivityBinding).viewPager.currentItem) {
            IdolFlashActivity.restartProgress(activity, durationMillis)
        }
    }
}
