/*
 * Turns raw byte counts and millisecond durations into short display strings. Both methods are
 * static and keep no state between calls.
 */
package app.media;

import java.text.SimpleDateFormat;

public abstract class FormatUtils {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Format file size to human readable string
     */
    public static String formatSize(long size) {
        // Units step by 1024, not 1000. For example, 1536 bytes fails this test, passes the next
        // one and formats as "1.50 KB". Values from 1 GB upward all stay in GB.
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            return String.format("%.2f KB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2f MB", size / (1024.0 * 1024));
        } else {
            return String.format("%.2f GB", size / (1024.0 * 1024 * 1024));
        }
    }

    /**
     * Format milliseconds as a [hh:]mm:ss string
     */
    public static String formatDuration(long ms) {
        // Sub-second remainders are dropped. For example, 3723999 ms becomes 3723 s, which is 62
        // min 3 s, which is 1 h 2 min 3 s, giving "01:02:03".
        long seconds = ms / 1000;
        long minutes = 0;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds = seconds % 60;
        }
        long hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        StringBuffer mFormatBuilder = new StringBuffer();
        // The hour field appears only when it is non-zero and is zero-padded below 10. Minutes and
        // seconds always print as two digits, so 5000 ms gives "00:05".
        if (hours >= 10) {
            mFormatBuilder.append(hours);
            mFormatBuilder.append(":");
        } else if (hours > 0) {
            mFormatBuilder.append("0");
            mFormatBuilder.append(hours);
            mFormatBuilder.append(":");
        }
        if (minutes >= 10) {
            mFormatBuilder.append(minutes);
            mFormatBuilder.append(":");
        } else if (minutes > 0) {
            mFormatBuilder.append("0");
            mFormatBuilder.append(minutes);
            mFormatBuilder.append(":");
        } else {
            mFormatBuilder.append("00:");
        }
        if (seconds >= 10) {
            mFormatBuilder.append(seconds);
        } else {
            mFormatBuilder.append("0");
            mFormatBuilder.append(seconds);
        }
        String mFormatStr = mFormatBuilder.toString();
        return mFormatStr;
    }

}
