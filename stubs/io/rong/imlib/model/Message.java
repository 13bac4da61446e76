// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): one message
// of a conversation as RongCoreClient stores and reports it (ids, direction, states, times).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

public class Message implements Parcelable {
    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    public enum SentStatus {
        SENDING,
        FAILED,
        SENT,
        RECEIVED,
        CANCELED
    }

    /** Read state of a received message; bit 1 = read. */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            return (flag & 1) != 0;
        }

        public void setRead() {
            flag |= 1;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus = SentStatus.SENDING;
    private long sentTime;
    private String uId;
    private MessageContent content;
    private boolean disableUpdateLastMessage;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** 0 until the message is stored; bodies whose tag is NONE are never stored. */
    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    /** The server-wide id, set once the message has been delivered or received; null before. */
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public MessageContent getContent() {
        return content;
    }

    /** The body's type name from its MessageTag, or null without a body. */
    public String getObjectName() {
        if (content == null) {
            return null;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    public boolean isDisableUpdateLastMessage() {
        return disableUpdateLastMessage;
    }

    /** true: the message does not become its conversation's latest message. */
    public void setDisableUpdateLastMessage(boolean disableUpdateLastMessage) {
        this.disableUpdateLastMessage = disableUpdateLastMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeInt(messageId);
        dest.writeString(messageDirection.name());
        dest.writeString(senderUserId);
        dest.writeInt(receivedStatus == null ? -1 : receivedStatus.getFlag());
        dest.writeString(sentStatus == null ? null : sentStatus.name());
        dest.writeLong(sentTime);
        dest.writeString(uId);
        dest.writeInt(disableUpdateLastMessage ? 1 : 0);
        dest.writeString(content == null ? null : content.getClass().getName());
        if (content != null) {
            content.writeToParcel(dest, flags);
        }
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            String type = in.readString();
            m.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.targetId = in.readString();
            m.messageId = in.readInt();
            m.messageDirection = MessageDirection.valueOf(in.readString());
            m.senderUserId = in.readString();
            int received = in.readInt();
            m.receivedStatus = received < 0 ? null : new ReceivedStatus(received);
            String sent = in.readString();
            m.sentStatus = sent == null ? null : SentStatus.valueOf(sent);
            m.sentTime = in.readLong();
            m.uId = in.readString();
            m.disableUpdateLastMessage = in.readInt() != 0;
            String contentClass = in.readString();
            if (contentClass != null) {
                m.content = readContent(contentClass, in);
            }
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    private static MessageContent readContent(String className, Parcel in) {
        try {
            Class<?> type = Class.forName(className, true, Message.class.getClassLoader());
            Creator<?> creator = (Creator<?>) type.getField("CREATOR").get(null);
            return (MessageContent) creator.createFromParcel(in);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read message body " + className, e);
        }
    }
}
