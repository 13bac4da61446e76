package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.app.yuni.home.activity.IdolProfileActivity;
import com.app.yuni.main.activity.MainActivity;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The IM new-message notification manager's start state: MessageApplication sets it up once (the
 * context and the "yuni_im_message" channel) before the IM receive listener is added.
 */
public abstract class ImMessageNotificationManager {
    /**
     * AtomicBoolean lets exactly one caller win a compareAndSet from false to true.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /** The application context that notifications are posted with; null until initialized. */
    public static volatile Context context;

    /**
     * Posts a received message on the "yuni_im_message" channel while no screen of the app is visible
     * (the text itself, or a fallback line for other kinds), under the id that ConversationActivity
     * cancels; tapping it opens the main screen with the pending route to that chat.
     */
    public static void notifyIfBackground(Message message) {
        Context ctx = context;
        if (ctx == null || message.getMessageDirection() != Message.MessageDirection.RECEIVE || vip.VipGate.getState() > 0) {
            return;
        }
        String text = message.getContent() instanceof TextMessage
                ? ((TextMessage) message.getContent()).getContent()
                : ctx.getString(com.app.yuni.libim.R.string.im_message_notification_fallback_content);
        String targetId = message.getTargetId() != null ? message.getTargetId() : "";
        int id = (targetId.hashCode() + 1780270892) & 0x7fffffff;
        Intent launch = new Intent(ctx, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("message_extra_open_from_notification", true)
                .putExtra("message_extra_target_id", targetId)
                .putExtra("message_extra_idol_instance_id", IdolProfileActivity.parseIdolInstanceId(targetId));
        PendingIntent open = PendingIntent.getActivity(ctx, id, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification built = new NotificationCompat.Builder(ctx, "yuni_im_message")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()))
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        ctx.getSystemService(NotificationManager.class).notify(id, built);
    }
}
