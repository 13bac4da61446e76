// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): listener
// types that the app registers on RongCoreClient.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.Collection;

public interface IRongCoreListener {
    interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            UNCONNECTED,
            CONNECTING,
            CONNECTED
        }
    }

    /** Kept by RongCoreClient; this stand-in has no source of typing states, so it is never called. */
    interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<?> typingStatuses);
    }
}
