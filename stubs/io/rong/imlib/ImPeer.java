// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the seam
// between the in-process IM client (RongCoreClient) and the app's backend stand-in, which plays
// the IM server. The backend installs one with RongCoreClient.setPeer(...) and pushes incoming
// messages with RongCoreClient.receive(...).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface ImPeer {
    /**
     * The IM user id that token (issued by the backend's IM-token endpoint) was issued for, or
     * null if the token is unknown. Called by RongCoreClient.connect.
     */
    String resolveUserId(String token);

    /**
     * Takes one outgoing message (a copy: direction SEND, sender = the connected user, targetId =
     * the other side, objectName + getContent().encode() = the wire body). Returning normally
     * means delivered (the message becomes SENT); throwing marks it FAILED. Runs on the sender's
     * thread, so answer later: push replies through RongCoreClient.receive from any thread.
     */
    void deliver(Message message) throws Exception;
}
