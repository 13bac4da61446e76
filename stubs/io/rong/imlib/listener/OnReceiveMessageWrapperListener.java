// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the listener
// that RongCoreClient calls for every message the peer pushes to the connected user.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);
}
