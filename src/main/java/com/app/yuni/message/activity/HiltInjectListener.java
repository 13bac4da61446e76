/*
 * Performs the one-time injection for four activity base classes, chosen by kind: 0 for
 * HiltConversationBaseActivity, 1 for HiltIntimacyBaseActivity, 2 for HiltInjectedActivityBase and
 * anything else for HiltInjectedActivityCompat. Each branch checks and sets the host's injected
 * flag, then asks the host for its generated component and casts it to the page's entry point.
 * Only the voice-call branch then copies provider results into activity fields.
 */
package com.app.yuni.message.activity;

import com.app.yuni.media.AudioSessionHolder;
import com.app.yuni.network.websocket.WebSocketManager;

import app.di.ActivityComponent;

import network.ServiceCallback;

/**
 * 上下文可用时对页面执行一次注入，target 的具体类型由 kind 决定。
 */
public final class HiltInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final int kind;
    public final ServiceCallback target;

    public HiltInjectListener(ServiceCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        // The kind given by the registering class must match target's class; otherwise the first
        // cast throws ClassCastException.
        switch (kind) {
            case 0: {
                HiltConversationBaseActivity host = (HiltConversationBaseActivity) target;
                if (!host.injected) {
                    // The flag is set before the component is fetched, so if fetching or a cast
                    // throws, a later callback does not retry.
                    host.injected = true;
                    // 注入器上没有需要注入的字段，只剩类型与非空校验
                    ConversationEntryPoint entryPoint = (ConversationEntryPoint) host.generatedComponent();
                    // The cast checks that the host really is the concrete page class this branch
                    // serves.
                    ConversationActivity activity = (ConversationActivity) host;
                    entryPoint.getClass();
                }
                break;
            }
            case 1: {
                HiltIntimacyBaseActivity host1 = (HiltIntimacyBaseActivity) target;
                if (!host1.injected) {
                    host1.injected = true;
                    IntimacyDetailEntryPoint entryPoint = (IntimacyDetailEntryPoint) host1.generatedComponent();
                    IntimacyDetailActivity activity = (IntimacyDetailActivity) host1;
                    entryPoint.getClass();
                }
                break;
            }
            case 2: {
                HiltInjectedActivityBase host2 = (HiltInjectedActivityBase) target;
                if (!host2.injected) {
                    host2.injected = true;
                    MessageImagePreviewEntryPoint entryPoint = (MessageImagePreviewEntryPoint) host2.generatedComponent();
                    MessageImagePreviewActivity activity = (MessageImagePreviewActivity) host2;
                    entryPoint.getClass();
                }
                break;
            }
            default: {
                HiltInjectedActivityCompat host3 = (HiltInjectedActivityCompat) target;
                if (!host3.injected) {
                    host3.injected = true;
                    VoiceCallEntryPoint entryPoint = (VoiceCallEntryPoint) host3.generatedComponent();
                    VoiceCallActivity activity = (VoiceCallActivity) host3;
                    // Voice call is the only page that receives fields, and its entry point must
                    // be an ActivityComponent.
                    ActivityComponent component = (ActivityComponent) entryPoint;
                    // Each injection assigns a fresh get from each provider; whether those
                    // instances are shared depends on the providers' scopes.
                    activity.mWebSocket = (WebSocketManager) component.appComponent.webSocketManagerProvider.get();
                    activity.audioSession = (AudioSessionHolder) component.audioSessionHolderProvider.get();
                }
                break;
            }
        }
    }
}
