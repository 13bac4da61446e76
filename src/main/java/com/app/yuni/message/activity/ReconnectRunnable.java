/*
 * Runs one of two deferred actions chosen by kind. Kind 0 forces an immediate WebSocket reconnect
 * for a VoiceCallActivity: it checks the call flags and resets the manager's pending retry under
 * the manager's lock. It then reconnects with the stored URL and headers outside that lock and
 * restarts the activity's reconnect timeout. Other kinds hide a layout.
 */
package com.app.yuni.message.activity;

import android.util.Log;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.base.ktx.AppLogger;

import java.util.Map;

import kotlinx.coroutines.Job;

/**
 * 两种 Runnable：
 * <ul>
 *   <li>kind=0：VoiceCallActivity 网络恢复后跳过退避立即重连 WebSocket，并重新开始重连超时计时</li>
 *   <li>其他：隐藏传入的 ConstraintLayout</li>
 * </ul>
 */
public final class ReconnectRunnable implements Runnable {

    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * target must be a VoiceCallActivity for kind 0 and a ConstraintLayout for any other kind.
     */
    public ReconnectRunnable(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                runReconnect();
                break;
            default:
                runTimeout();
                break;
        }
    }

    private void runReconnect() {
        VoiceCallActivity voiceCallActivity = (VoiceCallActivity) this.target;
        // Nothing happens after hang-up, when connected is false, or when the socket already
        // reports a connection; the timeout is left untouched in those cases too.
        if (voiceCallActivity.hungUp || !voiceCallActivity.connected || voiceCallActivity.getMWebSocket().isConnected()) {
            return;
        }
        AppLogger.log(voiceCallActivity, "VoiceCallActivity 网络恢复，立即尝试重连");
        com.app.yuni.network.websocket.WebSocketManager webSocketManager = voiceCallActivity.getMWebSocket();
        // 仅在未主动关闭且有连接地址时重连
        boolean shouldReconnect = false;
        // The check and reset happen under the manager's lock. the retry count returns to 0 so later
        // backoff starts again from its first step.
        synchronized (webSocketManager.lock) {
            // A manually closed manager, or a missing or blank URL, skips the reconnect, but the
            // timeout below is still restarted.
            if (!webSocketManager.closedManually) {
                String str = webSocketManager.url;
                if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                    Job job = webSocketManager.reconnectJob;
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    // Cancelling and clearing the scheduled reconnect job stops the backoff-timed
                    // attempt from also running.
                    webSocketManager.reconnectJob = null;
                    webSocketManager.backoff.maxRetries = 0;
                    shouldReconnect = true;
                }
            }
        }
        if (shouldReconnect) {
            Log.d("WebSocketManager", "reconnectNow: 跳过退避，立即重连");
            String str;
            Map map;
            // URL and headers are read again in a second locked section so connect runs outside
            // the lock; a URL cleared in between is caught by the check below.
            synchronized (webSocketManager.lock) {
                str = webSocketManager.url;
                map = webSocketManager.headers;
            }
            if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                webSocketManager.connect(str, map);
            }
        }
        // The earlier timeout job is cancelled before a new one replaces it, so only the latest
        // timeout stays referenced.
        Job timeoutJob = voiceCallActivity.reconnectJob;
        if (timeoutJob != null) {
            timeoutJob.cancel((java.util.concurrent.CancellationException) null);
        }
        voiceCallActivity.reconnectJob = voiceCallActivity.startReconnectTimeout();
    }

    private void runTimeout() {
        ConstraintLayout layoutConnecting = (ConstraintLayout) this.target;
        int defaultPage = MessageImagePreviewActivity.DEFAULT_PAGE;
        // 8 is View.GONE, so the layout stops taking space as well as being hidden.
        layoutConnecting.setVisibility(8);
    }
}
