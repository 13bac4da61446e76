// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): what
// RongCoreClient.batchDeleteConversations deletes.
package io.rong.imlib.params;

import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

public class ConversationBatchDeletionParams {
    private final List<ConversationIdentifier> identifiers;
    private final boolean clearMessages;

    /**
     * deleteRemotely is accepted and not acted on: the backend stand-in keeps no copy of IM
     * conversations, so there is nothing remote to delete.
     */
    public ConversationBatchDeletionParams(List<ConversationIdentifier> identifiers, boolean clearMessages,
            boolean deleteRemotely) {
        this.identifiers = identifiers;
        this.clearMessages = clearMessages;
    }

    public List<ConversationIdentifier> getIdentifiers() {
        return identifiers;
    }

    /** true: the conversations' messages are deleted too, not only the list entries. */
    public boolean isClearMessages() {
        return clearMessages;
    }
}
