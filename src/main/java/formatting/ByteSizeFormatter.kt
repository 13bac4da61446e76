package formatting

import java.util.Locale

/**
 * Byte counts as the device-info screen shows them: B below 1 KB, otherwise KB, MB or GB (1024
 * steps) with two decimals, for example 1536 -> "1.50 KB".
 */
object ByteSizeFormatter {

    @JvmStatic
    fun format(bytes: Long): String {
        if (bytes < 1024L) {
            return "$bytes B"
        }
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024.0 && unit < units.size - 1) {
            value /= 1024.0
            unit++
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }
}
