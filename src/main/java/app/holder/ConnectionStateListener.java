/*
 * Listens for connection state changes. Only the first change that leaves the binding state
 * records its new state and reason in the pending fields. Every call, whether it records or not,
 * passes a new q0_2 built from this listener to the service.
 */
package app.holder;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.am$c;
import com.xiaomi.push.service.o0_2;
import com.xiaomi.push.service.q0_2;
import com.xiaomi.push.service.s0_2;

public final class ConnectionStateListener implements o0_2 {
    public boolean bindingNotified;
    public am$c pendingState;
    public s0_2 connection;
    public XMPushService service;
    public PushConnection listener;
    public int pendingReason;

    @Override
    public final void a(am$c oldState, am$c newState, int reason) {
        am$c state = am$c.binding;
        if (!bindingNotified && oldState == state) {
            pendingState = newState;
            pendingReason = reason;
            bindingNotified = true;
        }
        service.a(new q0_2(this));
    }
}
