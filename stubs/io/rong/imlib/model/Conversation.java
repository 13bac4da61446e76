// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): a snapshot of
// one conversation as RongCoreClient reports it (pin, unread count, draft, latest message).
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private boolean top;
    private final int unreadMessageCount;
    private final String draft;
    private final MessageContent latestMessage;
    private final long sentTime;

    /** Made by RongCoreClient's store. */
    public Conversation(ConversationType conversationType, String targetId, boolean top, int unreadMessageCount,
            String draft, MessageContent latestMessage, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.top = top;
        this.unreadMessageCount = unreadMessageCount;
        this.draft = draft;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    /** Changes this snapshot only; RongCoreClient.setConversationToTop changes the stored state. */
    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getDraft() {
        return draft;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    /** The latest message's sent time, 0 while the conversation has none. */
    public long getSentTime() {
        return sentTime;
    }
}
