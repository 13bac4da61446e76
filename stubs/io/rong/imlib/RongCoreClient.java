// Stand-in for the Rong IM SDK client (io.rong.*: native and server-bound, can't run here).
// It keeps the IM state in memory, one store per IM user: conversations (pin, draft, listed or
// removed), their messages (ids, uids, directions, sent and read states, times), unread counts
// derived from the messages. Its IM server is an ImPeer that the app's backend stand-in installs
// (setPeer): connect asks the peer who a token belongs to, each sent message is delivered to the
// peer, and the peer pushes incoming messages with receive(...), which stores them and calls the
// receive listeners. Calls run and answer on the caller's thread.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import io.rong.imlib.IRongCoreEnum.CoreErrorCode;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.params.ConversationBatchDeletionParams;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RongCoreClient {
    private static final String TAG = "RongCoreClient";
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    /** Guards the stores, the current user and the pending incoming messages. */
    private static final Object LOCK = new Object();
    /** object name -> body class with a byte[] constructor. */
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    private static final List<IRongCoreListener.ConnectionStatusListener> STATUS_LISTENERS =
            new CopyOnWriteArrayList<>();
    private static final List<OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, UserStore> STORES = new HashMap<>();
    /** Incoming messages for users that are not connected, handed over when they connect. */
    private static final Map<String, List<Message>> PENDING = new HashMap<>();

    private static volatile ImPeer peer;
    private static volatile ImPeer lastPeer;
    private static volatile ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    private static volatile IRongCoreListener.TypingStatusListener typingStatusListener;
    private static String currentUserId;
    /** The store of the last connected user: stays open after disconnect, as local data does. */
    private static UserStore store;

    static {
        registerType(TextMessage.class);
        registerType(ImageMessage.class);
        registerType(InformationNotificationMessage.class);
    }

    private RongCoreClient() {
    }

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    // ---- the seam to the backend stand-in ----

    /**
     * Installs the IM server side (the backend stand-in); null removes it. Another server than
     * the last one starts from nothing: its users' local data and waiting messages go, and the
     * client is disconnected.
     */
    public static void setPeer(ImPeer imPeer) {
        if (imPeer != null && imPeer != lastPeer) {
            synchronized (LOCK) {
                STORES.clear();
                PENDING.clear();
                store = null;
                currentUserId = null;
            }
            lastPeer = imPeer;
            setStatus(ConnectionStatus.UNCONNECTED);
        }
        peer = imPeer;
    }

    /**
     * Called by the backend stand-in: a PRIVATE message from senderUserId to toUserId. The body is
     * the wire JSON of a registered object name (built-in RC:TxtMsg, RC:ImgMsg, RC:InfoNtf or one
     * the app registered). If toUserId is connected, the message is stored (unless its tag is
     * NONE) and the receive listeners get it now; otherwise it waits until that user connects.
     * sentTime <= 0 means now. Throws IllegalArgumentException for an unknown object name.
     */
    public static void receive(String toUserId, String senderUserId, String objectName, String contentJson,
            long sentTime) {
        receive(toUserId, senderUserId, objectName, contentJson, sentTime, UUID.randomUUID().toString());
    }

    /** As above, with the server-wide id (uid) that the server gave the message. */
    public static void receive(String toUserId, String senderUserId, String objectName, String contentJson,
            long sentTime, String uid) {
        MessageContent content = decode(objectName, contentJson);
        Message message = Message.obtain(senderUserId, Conversation.ConversationType.PRIVATE, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        message.setSentTime(sentTime > 0 ? sentTime : System.currentTimeMillis());
        message.setUId(uid);
        boolean deliverNow;
        synchronized (LOCK) {
            deliverNow = status == ConnectionStatus.CONNECTED && toUserId.equals(currentUserId);
            if (!deliverNow) {
                PENDING.computeIfAbsent(toUserId, k -> new ArrayList<>()).add(message);
            }
        }
        if (deliverNow) {
            dispatchIncoming(toUserId, message);
        }
    }

    // ---- set-up, connection, listeners ----

    /** Nothing to set up: the store is in memory and the server is the peer. */
    public static void init(Context context, String appKey, InitOption option) {
    }

    /** Log levels are not filtered: RLog writes everything to logcat. */
    public void setRLogLevel(int level) {
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            registerType(type);
        }
    }

    private static void registerType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    public static boolean addConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        return listener != null && STATUS_LISTENERS.add(listener);
    }

    public static boolean addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return listener != null && RECEIVE_LISTENERS.add(listener);
    }

    /** Kept only: no typing states come from the peer. */
    public static void setTypingStatusListener(IRongCoreListener.TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /**
     * Asks the peer whose token this is; on success opens that user's store, reports CONNECTED
     * and hands over the messages that waited for the user.
     */
    public static void connect(String token, IRongCoreCallback.ConnectCallback callback) {
        setStatus(ConnectionStatus.CONNECTING);
        String userId = null;
        ImPeer current = peer;
        if (current != null && token != null && !token.isEmpty()) {
            try {
                userId = current.resolveUserId(token);
            } catch (RuntimeException e) {
                Log.w(TAG, "peer could not resolve the token", e);
            }
        }
        if (userId == null || userId.isEmpty()) {
            setStatus(ConnectionStatus.UNCONNECTED);
            if (callback != null) {
                callback.onError(IRongCoreEnum.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
            return;
        }
        List<Message> waiting;
        synchronized (LOCK) {
            currentUserId = userId;
            store = storeOf(userId);
            waiting = PENDING.remove(userId);
        }
        if (callback != null) {
            callback.onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        }
        setStatus(ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
        if (waiting != null) {
            for (Message message : waiting) {
                dispatchIncoming(userId, message);
            }
        }
    }

    /** isReceivePush is moot here: there is no push channel. */
    public void disconnect(boolean isReceivePush) {
        synchronized (LOCK) {
            currentUserId = null;
        }
        setStatus(ConnectionStatus.UNCONNECTED);
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The connected user's IM id, null while disconnected. */
    public String getCurrentUserId() {
        synchronized (LOCK) {
            return currentUserId;
        }
    }

    private static void setStatus(ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        for (IRongCoreListener.ConnectionStatusListener listener : STATUS_LISTENERS) {
            listener.onChanged(newStatus);
        }
    }

    // ---- sending ----

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
            String pushContent, String pushData, IRongCoreCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, null, callback);
    }

    /**
     * Stores the message as SENDING (a message that is already stored, e.g. a failed one sent
     * again, keeps its id), reports onAttached, then delivers it to the peer: SENT with a uid, or
     * FAILED when not connected or the peer throws. The callback gets the caller's Message object,
     * updated. option (push options) is not used: there is no push channel.
     */
    public void sendMessage(Message message, String pushContent, String pushData, Object option,
            IRongCoreCallback.ISendMessageCallback callback) {
        UserStore[] owner = new UserStore[1];
        CoreErrorCode error = attach(message, owner);
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        error = deliver(message, owner[0]);
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        }
    }

    /**
     * Like sendMessage, but after onAttached the app uploads the media and reports to the
     * uploader; success(uri) sets an image's remoteUri and delivers the message to the peer.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
            IRongCoreCallback.ISendMediaMessageCallbackWithUploader callback) {
        UserStore[] owner = new UserStore[1];
        CoreErrorCode error = attach(message, owner);
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        AtomicBoolean reported = new AtomicBoolean(false);
        IRongCoreCallback.MediaMessageUploader uploader = new IRongCoreCallback.MediaMessageUploader() {
            @Override
            public void success(Uri uri) {
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                if (message.getContent() instanceof ImageMessage) {
                    ((ImageMessage) message.getContent()).setRemoteUri(uri);
                }
                CoreErrorCode deliverError = deliver(message, owner[0]);
                if (callback != null) {
                    if (deliverError == null) {
                        callback.onSuccess(message);
                    } else {
                        callback.onError(message, deliverError);
                    }
                }
            }

            @Override
            public void error() {
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                finish(message, owner[0], false);
                if (callback != null) {
                    callback.onError(message, CoreErrorCode.RC_FILE_UPLOAD_FAILED);
                }
            }
        };
        if (callback != null) {
            callback.onAttached(message, uploader);
        }
    }

    /** Validates and stores an outgoing message as SENDING; null when attached. */
    private static CoreErrorCode attach(Message message, UserStore[] owner) {
        synchronized (LOCK) {
            if (store == null) {
                return CoreErrorCode.CLIENT_NOT_INIT;
            }
            if (message == null || message.getContent() == null || message.getConversationType() == null
                    || message.getTargetId() == null || message.getTargetId().trim().isEmpty()) {
                return CoreErrorCode.PARAMETER_ERROR;
            }
            UserStore s = store;
            owner[0] = s;
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(s.userId);
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setSentTime(s.nextSentTime());
            ConvRecord conv = s.conv(message.getConversationType(), message.getTargetId(), true);
            Message stored = message.getMessageId() > 0 ? s.findById(message.getMessageId()) : null;
            if (stored != null) {
                stored.setSentStatus(Message.SentStatus.SENDING);
                stored.setSentTime(message.getSentTime());
                conv.listed = true;
            } else if (isPersisted(message.getContent())) {
                message.setMessageId(s.nextMessageId++);
                conv.messages.add(copyOf(message));
                conv.listed = true;
            }
            return null;
        }
    }

    /** Hands a SENDING message to the peer and records the outcome; null when delivered. */
    private static CoreErrorCode deliver(Message message, UserStore owner) {
        ImPeer current = peer;
        CoreErrorCode error = null;
        if (current == null || status != ConnectionStatus.CONNECTED) {
            error = CoreErrorCode.RC_NET_CHANNEL_INVALID;
        } else {
            try {
                current.deliver(copyOf(message));
            } catch (Exception e) {
                Log.w(TAG, "peer did not take message " + message.getMessageId(), e);
                error = CoreErrorCode.RC_MSG_RESP_TIMEOUT;
            }
        }
        finish(message, owner, error == null);
        return error;
    }

    private static void finish(Message message, UserStore owner, boolean sent) {
        synchronized (LOCK) {
            message.setSentStatus(sent ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            if (sent && message.getUId() == null) {
                message.setUId(UUID.randomUUID().toString());
            }
            Message stored = message.getMessageId() > 0 ? owner.findById(message.getMessageId()) : null;
            if (stored != null) {
                stored.setSentStatus(message.getSentStatus());
                stored.setUId(message.getUId());
            }
        }
    }

    // ---- receiving ----

    private static void dispatchIncoming(String userId, Message message) {
        Message out;
        synchronized (LOCK) {
            if (isPersisted(message.getContent())) {
                UserStore s = storeOf(userId);
                message.setMessageId(s.nextMessageId++);
                ConvRecord conv = s.conv(message.getConversationType(), message.getTargetId(), true);
                conv.messages.add(message);
                conv.listed = true;
            }
            out = copyOf(message);
        }
        ReceivedProfile profile = new ReceivedProfile();
        for (OnReceiveMessageWrapperListener listener : RECEIVE_LISTENERS) {
            listener.onReceivedMessage(out, profile);
        }
    }

    /** Stores a received message locally (no peer, no listeners), e.g. the app's own call summary. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
            Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
            IRongCoreCallback.ResultCallback<Message> callback) {
        Message out = null;
        CoreErrorCode error = null;
        synchronized (LOCK) {
            if (store == null) {
                error = CoreErrorCode.CLIENT_NOT_INIT;
            } else if (type == null || targetId == null || targetId.isEmpty() || content == null) {
                error = CoreErrorCode.PARAMETER_ERROR;
            } else {
                Message message = Message.obtain(targetId, type, content);
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
                message.setSenderUserId(senderUserId);
                message.setSentStatus(Message.SentStatus.RECEIVED);
                message.setReceivedStatus(new Message.ReceivedStatus(
                        receivedStatus == null ? 0 : receivedStatus.getFlag()));
                message.setSentTime(sentTime > 0 ? sentTime : System.currentTimeMillis());
                message.setMessageId(store.nextMessageId++);
                ConvRecord conv = store.conv(type, targetId, true);
                conv.messages.add(message);
                conv.listed = true;
                out = copyOf(message);
            }
        }
        if (error != null) {
            fail(callback, error);
        } else if (callback != null) {
            callback.onSuccess(out);
        }
    }

    // ---- history, read state, unread ----

    public void getMessages(Conversation.ConversationType type, String targetId, HistoryMessageOption option,
            IRongCoreCallback.IGetMessageCallback callback) {
        List<Message> result = new ArrayList<>();
        CoreErrorCode error = null;
        synchronized (LOCK) {
            if (store == null) {
                error = CoreErrorCode.CLIENT_NOT_INIT;
            } else if (option == null) {
                error = CoreErrorCode.PARAMETER_ERROR;
            } else {
                ConvRecord conv = store.conv(type, targetId, false);
                if (conv != null) {
                    List<Message> older = new ArrayList<>();
                    for (Message m : conv.messages) {
                        if (option.getDataTime() <= 0 || m.getSentTime() < option.getDataTime()) {
                            older.add(m);
                        }
                    }
                    older.sort(NEWEST_FIRST);
                    for (int i = 0; i < older.size() && i < option.getCount(); i++) {
                        result.add(copyOf(older.get(i)));
                    }
                }
            }
        }
        if (callback != null) {
            callback.onComplete(error == null ? result : null, error == null ? CoreErrorCode.SUCCESS : error);
        }
    }

    /** Marks every received message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        CoreErrorCode error = markRead(type, targetId, Long.MAX_VALUE);
        if (error != null) {
            fail(callback, error);
        } else if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Marks the received messages sent at or before timestamp read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
            IRongCoreCallback.OperationCallback callback) {
        CoreErrorCode error = markRead(type, targetId, timestamp);
        if (callback != null) {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess();
            }
        }
    }

    private static CoreErrorCode markRead(Conversation.ConversationType type, String targetId, long upTo) {
        synchronized (LOCK) {
            if (store == null) {
                return CoreErrorCode.CLIENT_NOT_INIT;
            }
            ConvRecord conv = store.conv(type, targetId, false);
            if (conv != null) {
                for (Message m : conv.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getSentTime() <= upTo) {
                        Message.ReceivedStatus read = new Message.ReceivedStatus(
                                m.getReceivedStatus() == null ? 0 : m.getReceivedStatus().getFlag());
                        read.setRead();
                        m.setReceivedStatus(read);
                    }
                }
            }
            return null;
        }
    }

    /** Stores a message's read state; the callback gets false when no stored message has that id. */
    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        boolean found = false;
        CoreErrorCode error = null;
        synchronized (LOCK) {
            if (store == null) {
                error = CoreErrorCode.CLIENT_NOT_INIT;
            } else if (receivedStatus == null) {
                error = CoreErrorCode.PARAMETER_ERROR;
            } else {
                Message stored = store.findById(messageId);
                if (stored != null) {
                    stored.setReceivedStatus(new Message.ReceivedStatus(receivedStatus.getFlag()));
                    found = true;
                }
            }
        }
        if (error != null) {
            fail(callback, error);
        } else if (callback != null) {
            callback.onSuccess(found);
        }
    }

    /** Unread messages over the listed conversations. */
    public void getTotalUnreadCount(IRongCoreCallback.ResultCallback<Integer> callback) {
        int total = 0;
        boolean open;
        synchronized (LOCK) {
            open = store != null;
            if (open) {
                for (ConvRecord conv : store.convs.values()) {
                    if (conv.listed) {
                        total += conv.unread();
                    }
                }
            }
        }
        if (!open) {
            fail(callback, CoreErrorCode.CLIENT_NOT_INIT);
        } else if (callback != null) {
            callback.onSuccess(total);
        }
    }

    // ---- conversations ----

    /**
     * Listed conversations of the given types whose latest message is older than startTime (0 =
     * from the newest), newest first (pinned first when topPriority), at most count.
     */
    public void getConversationListByPage(IRongCoreCallback.ResultCallback<List<Conversation>> callback,
            long startTime, int count, boolean topPriority, Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        boolean open;
        synchronized (LOCK) {
            open = store != null;
            if (open) {
                List<Conversation.ConversationType> wanted = Arrays.asList(types);
                List<Conversation> all = new ArrayList<>();
                for (ConvRecord conv : store.convs.values()) {
                    Conversation snapshot = conv.snapshot();
                    if (conv.listed && (wanted.isEmpty() || wanted.contains(conv.type))
                            && (startTime <= 0 || snapshot.getSentTime() < startTime)) {
                        all.add(snapshot);
                    }
                }
                Comparator<Conversation> newest = (a, b) -> Long.compare(b.getSentTime(), a.getSentTime());
                all.sort(topPriority ? (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                        : newest.compare(a, b) : newest);
                page.addAll(all.subList(0, Math.min(Math.max(count, 0), all.size())));
            }
        }
        if (!open) {
            fail(callback, CoreErrorCode.CLIENT_NOT_INIT);
        } else if (callback != null) {
            callback.onSuccess(page);
        }
    }

    /** The conversation, or null when it is not in the list. */
    public void getConversation(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Conversation> callback) {
        Conversation result = null;
        boolean open;
        synchronized (LOCK) {
            open = store != null;
            ConvRecord conv = open ? store.conv(type, targetId, false) : null;
            if (conv != null && conv.listed) {
                result = conv.snapshot();
            }
        }
        if (!open) {
            fail(callback, CoreErrorCode.CLIENT_NOT_INIT);
        } else if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** Pins or unpins; a conversation not yet in the list joins it. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        boolean open;
        synchronized (LOCK) {
            open = store != null && targetId != null;
            if (open) {
                ConvRecord conv = store.conv(type, targetId, true);
                conv.top = isTop;
                conv.listed = true;
            }
        }
        if (!open) {
            fail(callback, store == null ? CoreErrorCode.CLIENT_NOT_INIT : CoreErrorCode.PARAMETER_ERROR);
        } else if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Takes the conversation off the list (pin and draft go); its messages stay. */
    public void removeConversation(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        boolean removed = false;
        boolean open;
        synchronized (LOCK) {
            open = store != null;
            ConvRecord conv = open ? store.conv(type, targetId, false) : null;
            if (conv != null && conv.listed) {
                conv.unlist();
                removed = true;
            }
        }
        if (!open) {
            fail(callback, CoreErrorCode.CLIENT_NOT_INIT);
        } else if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    /** Takes each conversation off the list; with clearMessages its messages are deleted too. */
    public void batchDeleteConversations(ConversationBatchDeletionParams params,
            IRongCoreCallback.OperationCallback callback) {
        CoreErrorCode error = null;
        synchronized (LOCK) {
            if (store == null) {
                error = CoreErrorCode.CLIENT_NOT_INIT;
            } else if (params == null || params.getIdentifiers() == null) {
                error = CoreErrorCode.PARAMETER_ERROR;
            } else {
                for (ConversationIdentifier id : params.getIdentifiers()) {
                    ConvRecord conv = store.conv(id.getType(), id.getTargetId(), false);
                    if (conv != null) {
                        conv.unlist();
                        if (params.isClearMessages()) {
                            conv.messages.clear();
                        }
                    }
                }
            }
        }
        if (callback != null) {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess();
            }
        }
    }

    // ---- drafts ----

    /** The saved draft, or null. */
    public void getTextMessageDraft(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<String> callback) {
        String draft = null;
        boolean open;
        synchronized (LOCK) {
            open = store != null;
            ConvRecord conv = open ? store.conv(type, targetId, false) : null;
            if (conv != null) {
                draft = conv.draft;
            }
        }
        if (!open) {
            fail(callback, CoreErrorCode.CLIENT_NOT_INIT);
        } else if (callback != null) {
            callback.onSuccess(draft);
        }
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        setDraft(type, targetId, content == null || content.isEmpty() ? null : content, callback);
    }

    public void clearTextMessageDraft(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        setDraft(type, targetId, null, callback);
    }

    private static void setDraft(Conversation.ConversationType type, String targetId, String draft,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        boolean open;
        synchronized (LOCK) {
            open = store != null && targetId != null;
            if (open) {
                store.conv(type, targetId, true).draft = draft;
            }
        }
        if (!open) {
            fail(callback, store == null ? CoreErrorCode.CLIENT_NOT_INIT : CoreErrorCode.PARAMETER_ERROR);
        } else if (callback != null) {
            callback.onSuccess(true);
        }
    }

    // ---- helpers and the store ----

    private static <T> void fail(IRongCoreCallback.ResultCallback<T> callback, CoreErrorCode error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static boolean isPersisted(MessageContent content) {
        return (flagOf(content) & MessageTag.ISPERSISTED) != 0;
    }

    private static boolean isCounted(MessageContent content) {
        return (flagOf(content) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    private static MessageContent decode(String objectName, String contentJson) {
        Class<? extends MessageContent> type = objectName == null ? null : TYPES.get(objectName);
        if (type == null) {
            throw new IllegalArgumentException("unregistered message type " + objectName);
        }
        byte[] data = (contentJson == null ? "{}" : contentJson).getBytes(StandardCharsets.UTF_8);
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " can't be decoded", e);
        }
    }

    /** A copy handed out, so callers' changes don't reach the store; the body is shared. */
    private static Message copyOf(Message m) {
        Message copy = Message.obtain(m.getTargetId(), m.getConversationType(), m.getContent());
        copy.setMessageId(m.getMessageId());
        copy.setMessageDirection(m.getMessageDirection());
        copy.setSenderUserId(m.getSenderUserId());
        copy.setReceivedStatus(m.getReceivedStatus() == null ? null
                : new Message.ReceivedStatus(m.getReceivedStatus().getFlag()));
        copy.setSentStatus(m.getSentStatus());
        copy.setSentTime(m.getSentTime());
        copy.setUId(m.getUId());
        copy.setDisableUpdateLastMessage(m.isDisableUpdateLastMessage());
        return copy;
    }

    private static final Comparator<Message> NEWEST_FIRST = (a, b) -> a.getSentTime() != b.getSentTime()
            ? Long.compare(b.getSentTime(), a.getSentTime())
            : Integer.compare(b.getMessageId(), a.getMessageId());

    private static UserStore storeOf(String userId) {
        return STORES.computeIfAbsent(userId, UserStore::new);
    }

    /** One IM user's local data. */
    private static final class UserStore {
        final String userId;
        final Map<String, ConvRecord> convs = new LinkedHashMap<>();
        int nextMessageId = 1;
        long lastSentTime;

        UserStore(String userId) {
            this.userId = userId;
        }

        ConvRecord conv(Conversation.ConversationType type, String targetId, boolean create) {
            String key = type + ":" + targetId;
            ConvRecord conv = convs.get(key);
            if (conv == null && create) {
                conv = new ConvRecord(type, targetId);
                convs.put(key, conv);
            }
            return conv;
        }

        Message findById(int messageId) {
            for (ConvRecord conv : convs.values()) {
                for (Message m : conv.messages) {
                    if (m.getMessageId() == messageId) {
                        return m;
                    }
                }
            }
            return null;
        }

        /** Now, kept strictly increasing so that this user's sends keep their order. */
        long nextSentTime() {
            lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
            return lastSentTime;
        }
    }

    /** One conversation: its messages, whether it is in the list, its pin and draft. */
    private static final class ConvRecord {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        boolean listed;
        boolean top;
        String draft;

        ConvRecord(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        void unlist() {
            listed = false;
            top = false;
            draft = null;
        }

        int unread() {
            int count = 0;
            for (Message m : messages) {
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && isCounted(m.getContent())
                        && (m.getReceivedStatus() == null || !m.getReceivedStatus().isRead())) {
                    count++;
                }
            }
            return count;
        }

        /** The latest message is the newest one not sent with disableUpdateLastMessage. */
        Conversation snapshot() {
            Message latest = null;
            for (Message m : messages) {
                if (!m.isDisableUpdateLastMessage() && (latest == null || NEWEST_FIRST.compare(m, latest) < 0)) {
                    latest = m;
                }
            }
            return new Conversation(type, targetId, top, unread(), draft,
                    latest == null ? null : latest.getContent(), latest == null ? 0 : latest.getSentTime());
        }
    }
}
