/*
 * Holds integer resource ids for the notification channel name, description and fallback content
 * strings.
 */
package com.app.yuni.libim;

public final class R$string {
    public static int im_message_notification_channel_desc = 2131820857;
    public static int im_message_notification_channel_name = 2131820858;
    public static int im_message_notification_fallback_content = 2131820859;

    private R$string() {
    }
}
