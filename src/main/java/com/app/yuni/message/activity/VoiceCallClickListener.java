/*
 * Each instance is bound to one button through kind and changes shared VoiceCallActivity state,
 * then refreshes the matching action. The speaker toggle goes through the audio session's
 * AudioRouteManager. It records the resulting route on the activity and, for earpiece or speaker,
 * in the device MMKV store.
 */
package com.app.yuni.message.activity;

import android.view.View;

import app.audio.routing.AudioRouteManager;
import app.session.SessionManager;

import com.app.yuni.media.AudioRouteManager.AudioRoute;
import com.app.yuni.media.AudioRouteSnapshot;
import com.tencent.mmkv.MMKV;

/**
 * VoiceCallActivity 的点击处理：
 * <ul>
 *   <li>kind=0：挂断</li>
 *   <li>kind=1：切换静音，发送 mute/unmute</li>
 *   <li>其他：在听筒与扬声器间切换音频路由并持久化首选路由（已连接蓝牙或有线耳机时不处理）</li>
 * </ul>
 */
public final class VoiceCallClickListener implements View.OnClickListener {

    public final int kind;
    public final VoiceCallActivity activity;

    public VoiceCallClickListener(VoiceCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                kind0(view);
                break;
            case 1:
                kind1(view);
                break;
            default:
                kind2(view);
                break;
        }
    }

    private void kind0(View view) {
        VoiceCallActivity.hangUpOnce(activity);
    }

    private void kind1(View view) {
        activity.micMuted = !activity.micMuted;
        // The flag flips before sending, so the message matches the new state: going from unmuted
        // to muted sends "mute".
        activity.sendControlMessage(activity.micMuted ? "mute" : "unmute");
        activity.refreshMicAction();
    }

    private void kind2(View view) {
        AudioRouteManager manager = activity.getAudioSession().getAudioRouteManager();
        // With a Bluetooth device or wired headset present the click does nothing, not even a
        // refresh.
        if (manager != null && (manager.hasBluetoothDevice() || manager.hasWiredHeadset())) return;

        AudioRoute nextRoute;
        AudioRouteManager manager2 = activity.getAudioSession().getAudioRouteManager();
        AudioRouteSnapshot snapshot = null;
        if (manager2 != null) {
            // Only EARPIECE switches to SPEAKER; any other preferred route, including none,
            // switches to EARPIECE.
            if (manager2.getPreferredRoute() == AudioRoute.EARPIECE) {
                nextRoute = AudioRoute.SPEAKER;
            } else {
                nextRoute = AudioRoute.EARPIECE;
            }
            manager2.setPreferredRoute(nextRoute);
            snapshot = manager2.updateRoute();
        }
        AudioRouteSnapshot obj = snapshot;
        // With no route manager, or no snapshot from it, the previous currentRoute is kept.
        if (obj == null) {
            obj = activity.currentRoute;
        }
        activity.currentRoute = obj;
        if (obj != null) {
            AudioRoute route = obj.route;
            // AudioRouteSnapshot 的 route 字段类型为可空枚举
            if (route != null && (route == AudioRoute.EARPIECE || route == AudioRoute.SPEAKER)) {
                activity.preferredRoute = route;
                String value = route.name();
                MMKV mmkv = SessionManager.INSTANCE.getDeviceStore();
                // Without a device store the preference is set on the activity but not saved; the
                // saved value is the enum name, such as "SPEAKER".
                if (mmkv != null) {
                    mmkv.encode("voice_call_preferred_route", value);
                }
            }
        }
        // Runs once the accessory check has passed, whether or not a route was changed.
        activity.refreshSpeakerAction();
    }
}
