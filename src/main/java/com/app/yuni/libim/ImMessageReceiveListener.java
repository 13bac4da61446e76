/*
 * Fans each incoming IM message out into the shared event flows, then passes it to the
 * notification manager. Sent messages skip every flow. Received messages always mark unread and
 * conversation-list state dirty. Private chats with a non-blank target also reach the conversation
 * stream, and idol flash or media make content produce their own typed events. Every flow is
 * written with tryEmit, so the listener never suspends, and a missing target id becomes an empty
 * string throughout.
 */
package com.app.yuni.libim;

import android.util.Log;

import com.app.yuni.message.rong.IdolFlashMessage;
import com.app.yuni.message.rong.IdolFlashPayload;
import com.app.yuni.message.rong.MakeImageMessage;
import com.app.yuni.message.rong.MakeVideoMessage;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;

import kotlin.text.StringsKt;

public final class ImMessageReceiveListener extends OnReceiveMessageWrapperListener {
    @Override
    public final void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {
        String str2;
        // A null message produces no events and no notification call.
        if (message == null) {
            return;
        }
        Log.d("ImMessageCenter", "\u63a5\u6536\u6d88\u606f\uff1a" + message.getUId());
        MirrorMakeImEvent mirrorMakeImEvent = null;
        ImUnreadDirtyEvent imUnreadDirtyEvent;
        // Only messages in the RECEIVE direction count toward unread state; an outgoing message
        // leaves imUnreadDirtyEvent null.
        if (message.getMessageDirection() != Message.MessageDirection.RECEIVE) {
            imUnreadDirtyEvent = null;
        } else {
            String targetId = message.getTargetId();
            // A null target id is replaced by an empty string rather than skipping the event,
            // unlike the conversation message check below.
            if (targetId == null) {
                targetId = "";
            }
            imUnreadDirtyEvent = new ImUnreadDirtyEvent(targetId);
        }
        if (imUnreadDirtyEvent != null) {
            ImEventFlows.unreadDirtyFlow.tryEmit(imUnreadDirtyEvent);
        }
        ConversationListDirtyImEvent conversationListDirtyImEvent = null;
        if (message.getMessageDirection() != Message.MessageDirection.RECEIVE) {
            str2 = null;
        } else {
            String targetId2 = message.getTargetId();
            if (targetId2 == null) {
                targetId2 = "";
            }
            str2 = targetId2;
        }
        if (str2 != null) {
            // The message's own conversation type is kept here, unlike markConversationDirty,
            // which leaves it null.
            conversationListDirtyImEvent = new ConversationListDirtyImEvent(message.getConversationType(), str2, "receive_message");
        }
        if (conversationListDirtyImEvent != null) {
            ImEventFlows.conversationListDirtyFlow.tryEmit(conversationListDirtyImEvent);
        }
        ConversationMessageImEvent conversationMessageImEvent = null;
        // Only received private-chat messages reach the conversation flow, and only when isBlank is
        // false for the target id.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            String targetId3 = message.getTargetId();
            String str3 = targetId3 != null ? targetId3 : "";
            // Blank ids, including the empty string from a null target id, are dropped, so no
            // unaddressed message is sent to the conversation flow here.
            if (!StringsKt.isBlank(str3)) {
                conversationMessageImEvent = new ConversationMessageImEvent(message, str3);
            }
        }
        if (conversationMessageImEvent != null) {
            ImEventFlows.conversationMessageFlow.tryEmit(conversationMessageImEvent);
        }
        HomeFlashImEvent homeFlashImEvent = null;
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            MessageContent content = message.getContent();
            IdolFlashMessage idolFlashMessage = content instanceof IdolFlashMessage ? (IdolFlashMessage) content : null;
            if (idolFlashMessage != null) {
                IdolFlashPayload payload = idolFlashMessage.getPayload();
                // The flash applies when isBlank accepts the scene or equals (ignoring case) matches it against
                // "QUICK_FLASH"; any other scene produces no event.
                if (StringsKt.isBlank(payload.getScene()) || StringsKt.equals(payload.getScene(), "QUICK_FLASH", true)) {
                    long idolId = payload.getIdolId();
                    // Flashes without a positive idol id are ignored entirely.
                    if (idolId > 0) {
                        // Timestamps below 1e12 are in seconds and are converted to milliseconds
                        long publishAt = payload.getPublishAt();
                        if (publishAt <= 0) {
                            publishAt = 0;
                        } else if (publishAt < 1000000000000L) {
                            publishAt *= 1000;
                        }
                        long expireAt = payload.getExpireAt();
                        if (expireAt <= 0) {
                            expireAt = 0;
                        } else if (expireAt < 1000000000000L) {
                            expireAt *= 1000;
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // A flash whose publish time is still in the future produces no event; a
                        // zero publish time counts as already published.
                        if (publishAt <= 0 || publishAt <= currentTimeMillis) {
                            HomeFlashAction homeFlashAction = HomeFlashAction.REMOVE;
                            // The flash is upserted only when it has no expiry or has not expired
                            // yet, and the action is neither DELETE nor REMOVE in any letter case.
                            // For example, expireAt 0 with action "update" gives UPSERT, while an
                            // expireAt equal to now gives REMOVE.
                            if ((expireAt <= 0 || expireAt > currentTimeMillis) && !StringsKt.equals(payload.getAction(), "DELETE", true) && !StringsKt.equals(payload.getAction(), "REMOVE", true)) {
                                homeFlashAction = HomeFlashAction.UPSERT;
                            }
                            String targetId4 = message.getTargetId();
                            homeFlashImEvent = new HomeFlashImEvent(idolId, targetId4 != null ? targetId4 : "", payload, message.getSentTime(), homeFlashAction);
                        }
                    }
                }
            }
        }
        if (homeFlashImEvent != null) {
            if (homeFlashImEvent.idolId > 0) {
                ImEventFlows.homeFlashFlow.tryEmit(homeFlashImEvent);
            }
        }
        // Image and video make messages map to the IMAGE and VIDEO types with their payload; any
        // other content yields no mirror event.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            MessageContent content2 = message.getContent();
            if (content2 instanceof MakeImageMessage) {
                String targetId5 = message.getTargetId();
                mirrorMakeImEvent = new MirrorMakeImEvent(targetId5 != null ? targetId5 : "", MirrorMakeType.IMAGE, ((MakeImageMessage) content2).getPayload(), message.getSentTime());
            } else if (content2 instanceof MakeVideoMessage) {
                String targetId6 = message.getTargetId();
                mirrorMakeImEvent = new MirrorMakeImEvent(targetId6 != null ? targetId6 : "", MirrorMakeType.VIDEO, ((MakeVideoMessage) content2).getPayload(), message.getSentTime());
            }
        }
        if (mirrorMakeImEvent != null) {
            ImEventFlows.mirrorMakeFlow.tryEmit(mirrorMakeImEvent);
        }
        // Every non-null message reaches this call, including outgoing ones that skipped all
        // flows.
        notification.ImMessageNotificationManager.notifyIfBackground(message);
    }
}
