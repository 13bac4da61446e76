/*
 * Runs token-expiry handling at most once while the shared flag stays set. The first caller wins a
 * compare-and-set, clears the current user and posts a TokenExpiredReLogin MessageEvent on the
 * default EventBus. Later calls return at once because nothing here resets the flag.
 */
package app.session.auth;

import com.core.base.event.MessageEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import app.session.SessionManager;

/**
 * Token 过期处理，只会执行一次。
 */
public abstract class TokenExpiryHandler {

    public static final AtomicBoolean handling = new AtomicBoolean(false);

    public static void handleTokenExpired() {
        // compareAndSet lets only one of several concurrent callers through.
        if (!handling.compareAndSet(false, true)) {
            return;
        }

        // The compiled code called an unidentified reset here (mime.MimeTypeResolver.reset()).

        SessionManager.instance.clearUser();

        // 发送 Token 过期重新登录事件
        MessageEvent event = new MessageEvent(MessageEvent.MessageType.TokenExpiredReLogin);
        EventBus.getDefault().post(event);
    }
}
