package app.message.effects

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The chat's date-header text for a message time (was kind 11 of the merged app.holder.TaggedHolder,
 * which stays out of the build with the vendor push SDK pieces).
 */
class MessageDateFormatter {
    // The patterns contain literal CJK characters, so the locale is fixed rather than taken from
    // the device.
    private val sameDay = SimpleDateFormat("HH:mm", Locale.CHINA)
    private val sameYear = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
    private val full = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)

    fun formatDate(time: Long): String {
        // Zero or negative times format as "".
        if (time <= 0L) {
            return ""
        }
        val nowCal = Calendar.getInstance()
        val msgCal = Calendar.getInstance()
        msgCal.timeInMillis = time
        // Same calendar day uses HH:mm, same year uses month and day, anything else uses the full
        // date. The comparison uses the default time zone.
        if (nowCal.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR) &&
            nowCal.get(Calendar.DAY_OF_YEAR) == msgCal.get(Calendar.DAY_OF_YEAR)
        ) {
            return sameDay.format(time)
        }
        return if (nowCal.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR)) sameYear.format(time) else full.format(time)
    }
}
