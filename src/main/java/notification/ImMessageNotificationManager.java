package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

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
     * (the text itself, or a fallback line for other kinds); tapping it opens the app.
     */
    public static void notifyIfBackground(Message message) {
        Context ctx = context;
        if (ctx == null || message.getMessageDirection() != Message.MessageDirection.RECEIVE || vip.VipGate.getState() > 0) {
            return;
        }
        String text = message.getContent() instanceof TextMessage
                ? ((TextMessage) message.getContent()).getContent()
                : ctx.getString(com.app.yuni.libim.R.string.im_message_notification_fallback_content);
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        PendingIntent open = launch == null ? null
                : PendingIntent.getActivity(ctx, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification built = new NotificationCompat.Builder(ctx, "yuni_im_message")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()))
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        String targetId = message.getTargetId();
        ctx.getSystemService(NotificationManager.class).notify(targetId != null ? targetId.hashCode() : 0, built);
    }
}
