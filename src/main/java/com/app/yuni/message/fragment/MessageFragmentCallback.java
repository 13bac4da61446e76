/*
 * Routes conversation-screen callbacks to a ConversationFragment. Each instance holds the fragment
 * and a case number, and invoke casts its one argument to what that case expects, then acts on the
 * fragment, its view model or its view binding. The largest case takes a new message list and
 * decides between jumping to the newest message and keeping the reader's place. It then diffs that
 * list into the MessageAdapter, may auto-play one received TTS clip, and updates suggestion state.
 * Other cases retry a sent message, open an image preview, sync conversation ids, reveal the call
 * button, react to denied permissions, and interrupt polling on sends, suggestion taps or input
 * focus. Every case that touches the binding requires the fragment's view binding to be non-null
 * at call time.
 */
package com.app.yuni.message.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.message.adapter.MessageAdapter;
import com.app.yuni.message.audio.MessageTextTtsPlaybackController;
import com.app.yuni.message.entity.MessageImagePreviewItem;
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.message.view.MessageRecyclerView;
import com.app.yuni.message.vm.ConversationViewModel;
import com.app.yuni.message.vm.MessageStateHandler;
import com.app.yuni.widget.ChatActionButton;
import com.app.yuni.widget.R;
import com.core.base.ktx.AppLogger;
import com.xiaomi.push.service.j0_2;

import app.message.binding.ConversationFragmentBinding;
import app.message.binding.ConversationInputPanelBinding;

import app.activity.ResultDispatcher;

import app.message.effects.AnchorRestore;

import app.util.AudioSinkEventDispatcher;

import kotlin.jvm.functions.Function1;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;

import app.message.list.AutoPlayTtsMessage;


import org.json.JSONObject;

import com.app.yuni.message.audio.AudioPermissionHelper;



import app.idol.chat.ConversationUiState;
import app.idol.chat.VoiceCallPrivilegeEntity;

/**
 * Implements Kotlin's Function1 so one class can serve as many different lambdas. Which behaviour
 * runs is fixed at construction by caseId and cannot change afterwards, because both fields are
 * final.
 */
public final class MessageFragmentCallback implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 15 pick a specific case, and any other value,
     * negative ones included, falls through to the Boolean handler.
     */
    public final int caseId;
    /**
     * Fragment whose view model, binding and helper methods the cases use; it is held for as long
     * as this callback lives.
     */
    public final ConversationFragment fragment;

    public MessageFragmentCallback(ConversationFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj without checking its type, so passing the wrong argument type for
        // a caseId throws ClassCastException before any work is done.
        switch (this.caseId) {
            case 0: {
                UiMessage uiMessage = (UiMessage) obj;
                // A null argument throws here, following Kotlin's non-null parameter contract; the
                // same check guards most of the other cases.
                Intrinsics.checkNotNullParameter(uiMessage, "uiMessage");
                ConversationViewModel conversationViewModel = (ConversationViewModel) this.fragment.getViewModel();
                ResultDispatcher resultDispatcher = new ResultDispatcher(15);
                // Only messages this user sent are retried; for a received message nothing
                // changes.
                if (uiMessage.getMessageDirection2() == Message.MessageDirection.SEND) {
                    // The state is set to PROGRESS and published before the retry starts, so the
                    // list shows the in-progress state without waiting for the repository flow.
                    uiMessage.updateDeliveryState(UiMessage.DeliveryState.PROGRESS);
                    conversationViewModel.publishMessages();
                    // The retry flow runs in the view model's scope, so it is cancelled when that
                    // view model is cleared. The two MessageStateHandler instances differ only in
                    // their mode argument.
                    FlowKt.launchIn(conversationViewModel.getMessageRepo().retryMessage(uiMessage.getMessage(),
                            new MessageStateHandler(conversationViewModel, 0),
                            new MessageStateHandler(conversationViewModel, 1), resultDispatcher),
                            ViewModelKt.getViewModelScope(conversationViewModel));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                UiMessage uiMessage2 = (UiMessage) obj;
                Intrinsics.checkNotNullParameter(uiMessage2, "uiMessage");
                ConversationFragment conversationFragment = this.fragment;
                conversationFragment.hideInputPanel();
                // Collects a preview item for every usable image message in list order, plus the
                // position of the tapped one.
                ArrayList previewItems = new ArrayList<>();
                // Stays -1 if the tapped message yields no preview item, and is then treated as 0
                // below.
                int initialIndex = -1;
                // Iterates over a new list copied from the view model's messages, not over that
                // list itself.
                for (UiMessage candidate : (List<UiMessage>) kotlin.collections.CollectionsKt.toList(
                        ((ConversationViewModel) conversationFragment.getViewModel()).messages)) {
                    MessageContent content = candidate.getMessage().getContent();
                    ImageMessage imageMessage = content instanceof ImageMessage ? (ImageMessage) content : null;
                    if (imageMessage != null) {
                        // Source type 1 marks a remote image and 2 a local file; the chosen number
                        // is passed into MessageImagePreviewItem.
                        Integer remoteSourceType = 1;
                        // The remote address falls back from getRemoteUri to getMediaUrl, and a
                        // missing or blank result ends up as null, so later checks only need a
                        // null test.
                        Uri remoteUri = imageMessage.getRemoteUri();
                        if (remoteUri == null) {
                            remoteUri = imageMessage.getMediaUrl();
                        }
                        String remoteUrl = remoteUri != null ? remoteUri.toString() : null;
                        if (remoteUrl == null) {
                            remoteUrl = "";
                        }
                        if (kotlin.text.StringsKt.isBlank(remoteUrl)) {
                            remoteUrl = null;
                        }
                        // The local address is resolved the same way, from getLocalUri and then
                        // getLocalPath.
                        Uri localUri = imageMessage.getLocalUri();
                        if (localUri == null) {
                            localUri = imageMessage.getLocalPath();
                        }
                        String localUrl = localUri != null ? localUri.toString() : null;
                        if (localUrl == null) {
                            localUrl = "";
                        }
                        if (kotlin.text.StringsKt.isBlank(localUrl)) {
                            localUrl = null;
                        }
                        // Delivered messages prefer the remote image, others fall back to the local file first
                        Pair source;
                        // For example, a sent image still in PROGRESS that has both addresses uses
                        // the local file (type 2). The same image in NORMAL state uses the remote
                        // URL (type 1). An image with only a remote URL uses it in any state, and
                        // one with neither is skipped.
                        if (candidate.getDeliveryState() == UiMessage.DeliveryState.NORMAL && remoteUrl != null
                                && !kotlin.text.StringsKt.isBlank(remoteUrl)) {
                            source = new Pair<>(remoteUrl, remoteSourceType);
                        } else if (localUrl != null && !kotlin.text.StringsKt.isBlank(localUrl)) {
                            Integer localSourceType = 2;
                            source = new Pair<>(localUrl, localSourceType);
                        } else if (remoteUrl != null && !kotlin.text.StringsKt.isBlank(remoteUrl)) {
                            source = new Pair<>(remoteUrl, remoteSourceType);
                        } else {
                            source = null;
                        }
                        MessageImagePreviewItem previewItem = source == null ? null
                                : new MessageImagePreviewItem(candidate.getStableKey(), (String) source.getFirst(),
                                        ((Number) source.getSecond()).intValue(), candidate.getSentTime());
                        // Messages without a usable source are left out, so positions in
                        // previewItems can differ from positions in the message list.
                        if (previewItem != null) {
                            // The tapped message's index is recorded before it is added, so it
                            // equals its position among preview items. For example, messages
                            // [text, image A, text, image B] with B tapped give items [A, B] and
                            // index 1.
                            if (candidate.isSameMessage(uiMessage2)) {
                                initialIndex = previewItems.size();
                            }
                            previewItems.add(previewItem);
                        }
                    }
                }
                Pair previewData;
                // With no previewable image nothing opens, although the input panel has already
                // been hidden.
                if (previewItems.isEmpty()) {
                    previewData = null;
                } else {
                    Integer startIndex = initialIndex < 0 ? 0 : initialIndex;
                    previewData = new Pair<>(previewItems, startIndex);
                }
                if (previewData != null) {
                    // Opens the preview screen through GoRouter, with the item list and the
                    // starting index placed in the card's extras.
                    com.wyjson.router.model.Card build = com.wyjson.router.GoRouter.getInstance().build("/module_message/ImagePreviewActivity");
                    Bundle bundle = build.getExtras();
                    bundle.putParcelableArrayList("message_preview_items", (ArrayList) previewData.getFirst());
                    bundle.putInt("message_preview_initial_index", ((Number) previewData.getSecond()).intValue());
                    build.go(conversationFragment.requireContext());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                ConversationFragment conversationFragment2 = this.fragment;
                // Blank suggestion text leaves the screen untouched.
                if (!kotlin.text.StringsKt.isBlank(str)) {
                    conversationFragment2.interruptPolling(SpecificMomentPollingInterruptReason.CLICK_REPLY_SUGGESTION);
                    conversationFragment2.resetMessageState();
                    // Unlike the send-message case, a tapped suggestion also empties the input
                    // box.
                    androidx.viewbinding.ViewBinding viewBinding = conversationFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    ((ConversationFragmentBinding) viewBinding).inputPanelView.binding.includeInput.etInput.setText("");
                    conversationFragment2.requestSuggestions(str);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ConversationUiState conversationUiState = (ConversationUiState) obj;
                Intrinsics.checkNotNullParameter(conversationUiState, "uiState");
                ConversationFragment conversationFragment3 = this.fragment;
                // Each id is copied only when the new state carries a real value (non-blank, or
                // greater than zero), so an incomplete state never erases ids the fragment already
                // holds. For example, idolId 0 with idolInstanceId 42 updates only idolInstanceId.
                if (!kotlin.text.StringsKt.isBlank(conversationUiState.getTargetId())) {
                    conversationFragment3.targetId = conversationUiState.getTargetId();
                }
                if (conversationUiState.getIdolId() > 0L) {
                    conversationFragment3.idolId = conversationUiState.getIdolId();
                }
                if (conversationUiState.getIdolInstanceId() > 0L) {
                    conversationFragment3.idolInstanceId = conversationUiState.getIdolInstanceId();
                }
                // Logs the resulting values, which may still be the earlier ones.
                AppLogger.debug(conversationFragment3, "同步会话状态，targetId=" + conversationFragment3.targetId + ", idolId=" + conversationFragment3.idolId + ", idolInstanceId=" + conversationFragment3.idolInstanceId);
                return Unit.INSTANCE;
            }
            case 4: {
                VoiceCallPrivilegeEntity voiceCallPrivilegeEntity = (VoiceCallPrivilegeEntity) obj;
                // A null entity or a locked privilege changes nothing; this case can reveal the
                // call button but never hides it.
                if (voiceCallPrivilegeEntity != null && voiceCallPrivilegeEntity.getUnlocked()) {
                    androidx.viewbinding.ViewBinding viewBinding2 = this.fragment.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    ConversationInputPanelBinding conversationInputPanelBinding = ((ConversationFragmentBinding) viewBinding2).inputPanelView.binding;
                    // 0 is View.VISIBLE; the button is shown and given its call icon before any
                    // animation.
                    conversationInputPanelBinding.includeInput.btnCall.setVisibility(0);
                    ChatActionButton chatActionButton = conversationInputPanelBinding.includeInput.btnCall;
                    chatActionButton.icon.setImageResource(R.drawable.message_ic_call);
                    // The animation plays only when the button is attached to a window and
                    // visible.
                    if (chatActionButton.isAttachedToWindow() && chatActionButton.getVisibility() == 0) {
                        chatActionButton.playAnimation();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "messages");
                ConversationFragment conversationFragment4 = this.fragment;
                boolean scrollToLatest;
                // scrollToLatest is false only when no suggestion was requested,
                // hasPendingVoiceCall is set, and the view model has not asked to scroll to the
                // bottom. If any one of those conditions is missing, the list jumps to the newest
                // message.
                if (!conversationFragment4.suggestionRequested && conversationFragment4.hasPendingVoiceCall
                        && !((ConversationViewModel) conversationFragment4.getViewModel()).scrollToBottom) {
                    scrollToLatest = false;
                } else {
                    scrollToLatest = true;
                }
                ConversationViewModel conversationViewModel2 = (ConversationViewModel) conversationFragment4.getViewModel();
                // hasTtsVoice is consumed once: it is read and cleared here. If it was set, the
                // adapter's textTtsActive flag allows one auto-play attempt after the diff below.
                boolean hadTtsVoice = conversationViewModel2.hasTtsVoice;
                conversationViewModel2.hasTtsVoice = false;
                if (hadTtsVoice) {
                    androidx.viewbinding.ViewBinding viewBinding3 = conversationFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding3);
                    ((ConversationFragmentBinding) viewBinding3).rvMessages.messageAdapter.textTtsActive = true;
                }
                androidx.viewbinding.ViewBinding viewBinding4 = conversationFragment4.binding;
                Intrinsics.checkNotNull(viewBinding4);
                MessageRecyclerView messageRecyclerView = ((ConversationFragmentBinding) viewBinding4).rvMessages;
                MessageAdapter messageAdapter = messageRecyclerView.messageAdapter;
                // canScrollVertically(1) is true while content remains below the viewport, meaning
                // the reader is not at the bottom.
                if (!scrollToLatest && messageRecyclerView.canScrollVertically(1)) {
                    ArrayList currentItems = messageAdapter.messages;
                    // autoScrollEnabled is turned on only when the list grew and its last stable
                    // key changed, meaning new items arrived at the end while the reader was
                    // scrolled up. If the list grew only at the top, the last keys match and the
                    // flag is left as it was.
                    if (!currentItems.isEmpty() && list.size() > currentItems.size()) {
                        UiMessage lastShown = (UiMessage) kotlin.collections.CollectionsKt.lastOrNull(currentItems);
                        String lastShownKey = lastShown != null ? lastShown.getStableKey() : null;
                        if (lastShownKey == null) {
                            lastShownKey = "";
                        }
                        UiMessage lastIncoming = (UiMessage) kotlin.collections.CollectionsKt.lastOrNull(list);
                        String lastIncomingKey = lastIncoming != null ? lastIncoming.getStableKey() : null;
                        if (lastIncomingKey == null) {
                            lastIncomingKey = "";
                        }
                        if (!kotlin.text.StringsKt.isBlank(lastShownKey) && !kotlin.text.StringsKt.isBlank(lastIncomingKey)
                                && !lastShownKey.equals(lastIncomingKey)) {
                            messageRecyclerView.autoScrollEnabled = true;
                        }
                    }
                } else {
                    // When jumping to the newest message, or when the list is already at the
                    // bottom, autoScrollEnabled is cleared.
                    messageRecyclerView.autoScrollEnabled = false;
                }
                // Any anchor restore left from an earlier update is dropped before a new one may
                // be set.
                messageRecyclerView.pendingLayoutAction = null;
                // Keeping the reader's place works by taking the first visible row, its stable key
                // and its pixel top, and then finding that key in the new list.
                if (!scrollToLatest) {
                    ArrayList currentItems = messageAdapter.messages;
                    if (!currentItems.isEmpty() && list.size() > currentItems.size()) {
                        RecyclerView.LayoutManager layoutManager = messageRecyclerView.getLayoutManager();
                        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                        if (linearLayoutManager != null) {
                            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            // -1 means no row is laid out, so there is nothing to anchor.
                            if (findFirstVisibleItemPosition != -1) {
                                View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                                if (findViewByPosition != null) {
                                    UiMessage anchorMessage = (UiMessage) kotlin.collections.CollectionsKt.getOrNull(currentItems, findFirstVisibleItemPosition);
                                    String stableKey = anchorMessage != null ? anchorMessage.getStableKey() : null;
                                    if (stableKey == null) {
                                        stableKey = "";
                                    }
                                    // An anchor message without a stable key cannot be found again
                                    // and is skipped.
                                    if (!kotlin.text.StringsKt.isBlank(stableKey)) {
                                        Iterator it = list.iterator();
                                        int newIndex = 0;
                                        // Linear search for the anchor's key. For example, if the
                                        // first visible row was at old position 2 and five older
                                        // messages were prepended, its key is found at 7. Because
                                        // 7 > 2, AnchorRestore(7, top) is queued so that row keeps
                                        // its top offset.
                                        while (true) {
                                            if (!it.hasNext()) {
                                                newIndex = -1;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(((UiMessage) it.next()).getStableKey(), stableKey)) {
                                                break;
                                            }
                                            newIndex++;
                                        }
                                        // A newIndex not past the old position means nothing was
                                        // added above the anchor, and -1 means the anchor message
                                        // is gone. In both cases no restore is scheduled.
                                        if (newIndex > findFirstVisibleItemPosition) {
                                            // Keep the first visible message in place when older messages are prepended
                                            messageRecyclerView.pendingLayoutAction = new AnchorRestore(newIndex, findViewByPosition.getTop());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A scroll to bottom is queued only when jumping to the latest message and the
                // list is not empty; an empty list queues neither a scroll nor an anchor.
                messageRecyclerView.pendingScrollToBottom = scrollToLatest && !((Collection) list).isEmpty();
                // The adapter's suggestionStore is passed to DiffUtil as the callback and compares
                // the oldItems and newItems snapshots set below.
                AudioSinkEventDispatcher audioSinkEventDispatcher = messageAdapter.suggestionStore;
                List newItems = kotlin.collections.CollectionsKt.toList((Iterable) list);
                MessageTextTtsPlaybackController ttsController = messageAdapter.ttsController;
                // The TTS controller receives a copy of the new list before the adapter's contents
                // change.
                ttsController.syncWithMessages(newItems);
                ArrayList adapterItems = messageAdapter.messages;
                // When both the shown list and the new list are empty, the diff, the adapter
                // update and the auto-play attempt are all skipped, and textTtsActive keeps its
                // value.
                if (!adapterItems.isEmpty() || !newItems.isEmpty()) {
                    // Diff the shown items against the new list and dispatch the changes to the adapter
                    Intrinsics.checkNotNullParameter(adapterItems, "oldItems");
                    // Both snapshots are separate copies, so replacing the adapter's list
                    // afterwards does not alter what the diff compares.
                    audioSinkEventDispatcher.oldItems = kotlin.collections.CollectionsKt.toList(adapterItems);
                    audioSinkEventDispatcher.newItems = kotlin.collections.CollectionsKt.toList((Iterable) newItems);
                    // DiffUtil finds the changes (no move detection); an item counts as changed
                    // while its isChanged() flag is set.
                    androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(audioSinkEventDispatcher, false);
                    // The adapter's backing list is replaced before dispatchUpdatesTo, so the
                    // notifications the adapter receives already match the contents it binds from.
                    adapterItems.clear();
                    adapterItems.addAll((Collection) newItems);
                    diffResult.dispatchUpdatesTo(messageAdapter);
                    // Change flags are cleared after dispatch, so the next diff treats these items
                    // as unchanged unless they are marked again.
                    for (UiMessage item : (ArrayList<UiMessage>) adapterItems) {
                        item.clearChanged();
                    }
                    // At most one message is auto-played: the newest received TextMessage,
                    // searching from the end, whose extra yields a usable TTS URL. Messages
                    // without one are skipped, and the loop ends after one play or when no
                    // messages remain.
                    if (messageAdapter.textTtsActive) {
                        // Auto-play the latest received text message that carries TTS audio
                        Iterator it = newItems.listIterator(newItems.size());
                        while (true) {
                            ListIterator reverseIterator = (ListIterator) it;
                            AutoPlayTtsMessage autoPlayTtsMessage;
                            if (reverseIterator.hasPrevious()) {
                                UiMessage candidate = (UiMessage) reverseIterator.previous();
                                MessageContent content = candidate.getMessage().getContent();
                                MessageContent textContent = content instanceof TextMessage ? (TextMessage) content : null;
                                // Sent messages and non-text messages never qualify.
                                if (textContent != null && candidate.getMessageDirection2() == Message.MessageDirection.RECEIVE) {
                                    // The TTS URL is read from JSON in the message extra. It is
                                    // accepted only when ttsUrl is non-blank and ttsDurationMs is
                                    // above zero; otherwise it becomes empty.
                                    String extra = textContent.getExtra();
                                    String trimmedExtra = extra != null ? kotlin.text.StringsKt.trim((CharSequence) extra).toString() : null;
                                    Object payload;
                                    if (trimmedExtra == null) {
                                        trimmedExtra = "";
                                        payload = trimmedExtra;
                                    } else {
                                        payload = trimmedExtra;
                                    }
                                    String ttsUrl;
                                    if (!kotlin.text.StringsKt.isBlank(trimmedExtra)) {
                                        // The extra may be a JSON string literal that wraps the JSON object
                                        if (kotlin.text.StringsKt.startsWith(trimmedExtra, "\"", false) && kotlin.text.StringsKt.endsWith(trimmedExtra, "\"", false)) {
                                            Object unquoted;
                                            try {
                                                // Placing the quoted text as the value of a payload
                                                // key lets JSONObject undo its string escaping, so
                                                // an extra written as an escaped JSON string yields
                                                // the inner object text. If this parse fails, the
                                                // trimmed text is used unchanged.
                                                unquoted = new JSONObject("{\"payload\":" + trimmedExtra + "}").optString("payload");
                                            } catch (Throwable th) {
                                                unquoted = ResultKt.createFailure(th);
                                            }
                                            if (!(unquoted instanceof Result.Failure)) {
                                                payload = unquoted;
                                            }
                                            trimmedExtra = (String) payload;
                                            payload = trimmedExtra;
                                        }
                                        Object parsed;
                                        try {
                                            // A parse failure is caught and turned into null, so a
                                            // malformed extra yields no TTS URL instead of
                                            // throwing.
                                            parsed = new JSONObject(trimmedExtra);
                                        } catch (Throwable th) {
                                            parsed = ResultKt.createFailure(th);
                                        }
                                        if (parsed instanceof Result.Failure) {
                                            parsed = null;
                                        }
                                        JSONObject jSONObject = (JSONObject) parsed;
                                        if (jSONObject != null) {
                                            ttsUrl = jSONObject.optString("ttsUrl");
                                            if (ttsUrl == null) {
                                                ttsUrl = "";
                                            }
                                            // optLong returns 0 for a missing key, so a missing
                                            // duration also rejects the URL.
                                            if (kotlin.text.StringsKt.isBlank(ttsUrl) || jSONObject.optLong("ttsDurationMs") <= 0L) {
                                                ttsUrl = "";
                                            }
                                        } else {
                                            ttsUrl = "";
                                        }
                                    } else {
                                        ttsUrl = "";
                                    }
                                    // The extra is trimmed, unwrapped and parsed a second time, in
                                    // the same way, to read the sample rate.
                                    if (!kotlin.text.StringsKt.isBlank(ttsUrl)) {
                                        String rawExtra = textContent.getExtra();
                                        String sampleRateExtra = rawExtra != null ? kotlin.text.StringsKt.trim((CharSequence) rawExtra).toString() : null;
                                        Object sampleRatePayload;
                                        if (sampleRateExtra == null) {
                                            sampleRateExtra = "";
                                            sampleRatePayload = sampleRateExtra;
                                        } else {
                                            sampleRatePayload = sampleRateExtra;
                                        }
                                        boolean extraBlank = kotlin.text.StringsKt.isBlank(sampleRateExtra);
                                        // Default sample rate when the extra has no positive
                                        // ttsHz. For example, ttsHz 16000 plays at 16000, while
                                        // ttsHz 0, a negative value or a missing key keeps 24000.
                                        int sampleRate = 24000;
                                        if (!extraBlank) {
                                            if (kotlin.text.StringsKt.startsWith(sampleRateExtra, "\"", false)
                                                    && kotlin.text.StringsKt.endsWith(sampleRateExtra, "\"", false)) {
                                                Object unquoted;
                                                try {
                                                    unquoted = new JSONObject("{\"payload\":" + sampleRateExtra + "}")
                                                            .optString("payload");
                                                } catch (Throwable th) {
                                                    unquoted = ResultKt.createFailure(th);
                                                }
                                                if (!(unquoted instanceof Result.Failure)) {
                                                    sampleRatePayload = unquoted;
                                                }
                                                sampleRateExtra = (String) sampleRatePayload;
                                                sampleRatePayload = sampleRateExtra;
                                            }
                                            Object parsed;
                                            try {
                                                parsed = new JSONObject(sampleRateExtra);
                                            } catch (Throwable th) {
                                                parsed = ResultKt.createFailure(th);
                                            }
                                            if (parsed instanceof Result.Failure) {
                                                parsed = null;
                                            }
                                            JSONObject jSONObject2 = (JSONObject) parsed;
                                            if (jSONObject2 != null) {
                                                int optInt = jSONObject2.optInt("ttsHz");
                                                Integer hz = optInt;
                                                if (optInt <= 0) {
                                                    hz = null;
                                                }
                                                if (hz != null) {
                                                    sampleRate = hz;
                                                }
                                            }
                                        }
                                        autoPlayTtsMessage = new AutoPlayTtsMessage(candidate, ttsUrl, sampleRate);
                                    } else {
                                        autoPlayTtsMessage = null;
                                    }
                                } else {
                                    autoPlayTtsMessage = null;
                                }
                                // A message that does not qualify moves the search on to the next
                                // older message.
                                if (autoPlayTtsMessage == null) {
                                    continue;
                                }
                            } else {
                                autoPlayTtsMessage = null;
                            }
                            if (autoPlayTtsMessage != null) {
                                ttsController.play(autoPlayTtsMessage.uiMessage, autoPlayTtsMessage.ttsUrl, autoPlayTtsMessage.playSampleRate);
                            }
                            break;
                        }
                    }
                    // textTtsActive is cleared after every diff, so auto-play is tried only for
                    // the single update that follows hasTtsVoice being set.
                    messageAdapter.textTtsActive = false;
                }
                // A jump to the latest message consumes the suggestion-request flag.
                if (scrollToLatest) {
                    conversationFragment4.suggestionRequested = false;
                }
                // From here on hasPendingVoiceCall is true, which lets later updates keep the
                // reader's place instead of jumping.
                if (!conversationFragment4.hasPendingVoiceCall) {
                    conversationFragment4.hasPendingVoiceCall = true;
                }
                // lastInputText holds the stable key of the last message already handled.
                // Suggestion state changes only when that key differs, so repeated lists ending in
                // the same message do nothing here. An empty list gives an empty key.
                UiMessage lastMessage = (UiMessage) kotlin.collections.CollectionsKt.lastOrNull(list);
                String lastKey = lastMessage != null ? lastMessage.getStableKey() : null;
                if (lastKey == null) {
                    lastKey = "";
                }
                if (!lastKey.equals(conversationFragment4.lastInputText)) {
                    conversationFragment4.lastInputText = lastKey;
                    // A received last message enables suggestions and calls
                    // scheduleSuggestionsAfterIdle. A sent last message, or an empty list,
                    // disables suggestions and resets message state.
                    if ((lastMessage != null ? lastMessage.getMessageDirection2() : null) == Message.MessageDirection.RECEIVE) {
                        conversationFragment4.suggestionsEnabled = true;
                        conversationFragment4.scheduleSuggestionsAfterIdle();
                    } else {
                        conversationFragment4.suggestionsEnabled = false;
                        conversationFragment4.resetMessageState();
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(list3, "deniedList");
                // The denied permission list goes to a new j0_2 built for the fragment. Its v and
                // w calls are made in that order, and the object itself is returned instead of
                // Unit.
                j0_2 permissionRequester = new j0_2(this.fragment);
                permissionRequester.v(list3);
                permissionRequester.w();
                return permissionRequester;
            }
            case 7: {
                // Cases 7 and 11 ignore the list contents and only switch the input panel to text
                // input.
                Intrinsics.checkNotNullParameter((List) obj, "it");
                androidx.viewbinding.ViewBinding viewBinding5 = this.fragment.binding;
                Intrinsics.checkNotNull(viewBinding5);
                ((ConversationFragmentBinding) viewBinding5).inputPanelView.showTextInput();
                return Unit.INSTANCE;
            }
            case 8: {
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(list4, "deniedList");
                androidx.viewbinding.ViewBinding viewBinding6 = this.fragment.binding;
                Intrinsics.checkNotNull(viewBinding6);
                ((ConversationFragmentBinding) viewBinding6).inputPanelView.showTextInput();
                // Handles the denied list in the same way as case 6, but only after the panel has
                // switched to text input.
                j0_2 permissionRequester2 = new j0_2(this.fragment);
                permissionRequester2.v(list4);
                permissionRequester2.w();
                return permissionRequester2;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((List) obj, "it");
                AtomicLong atomicLong = AudioPermissionHelper.pendingRequestId;
                AudioPermissionHelper.requestPermission(this.fragment.requireActivity());
                // The toast is shown after the permission request has been issued and says that
                // the recording permission is needed to start a voice call.
                ToastUtil.show("需要录音权限才能发起语音通话");
                return Unit.INSTANCE;
            }
            case 10: {
                List list5 = (List) obj;
                Intrinsics.checkNotNullParameter(list5, "deniedList");
                ConversationFragment conversationFragment6 = this.fragment;
                AtomicLong atomicLong2 = AudioPermissionHelper.pendingRequestId;
                // Requests the audio permission again and also passes the denied list to a new
                // j0_2, which is returned.
                AudioPermissionHelper.requestPermission(conversationFragment6.requireActivity());
                j0_2 permissionRequester3 = new j0_2(conversationFragment6);
                permissionRequester3.v(list5);
                permissionRequester3.w();
                return permissionRequester3;
            }
            case 11: {
                Intrinsics.checkNotNullParameter((List) obj, "it");
                androidx.viewbinding.ViewBinding viewBinding7 = this.fragment.binding;
                Intrinsics.checkNotNull(viewBinding7);
                ((ConversationFragmentBinding) viewBinding7).inputPanelView.showTextInput();
                return Unit.INSTANCE;
            }
            case 12: {
                List list6 = (List) obj;
                Intrinsics.checkNotNullParameter(list6, "deniedList");
                androidx.viewbinding.ViewBinding viewBinding8 = this.fragment.binding;
                Intrinsics.checkNotNull(viewBinding8);
                ((ConversationFragmentBinding) viewBinding8).inputPanelView.showTextInput();
                j0_2 permissionRequester4 = new j0_2(this.fragment);
                permissionRequester4.v(list6);
                permissionRequester4.w();
                return permissionRequester4;
            }
            case 13:
                // The argument is not null-checked in this case; the error text is only logged.
                AppLogger.error(this.fragment, "sendImageMessage: errorMsg=" + ((String) obj));
                return Unit.INSTANCE;
            case 14: {
                String str5 = (String) obj;
                Intrinsics.checkNotNullParameter(str5, "it");
                ConversationFragment conversationFragment7 = this.fragment;
                // Works like a tapped suggestion but uses the SEND_MESSAGE reason and leaves the
                // input box alone; blank text is ignored.
                if (!kotlin.text.StringsKt.isBlank(str5)) {
                    conversationFragment7.interruptPolling(SpecificMomentPollingInterruptReason.SEND_MESSAGE);
                    conversationFragment7.resetMessageState();
                    conversationFragment7.requestSuggestions(str5);
                }
                return Unit.INSTANCE;
            }
            case 15:
                // The string must be non-null but is otherwise ignored.
                Intrinsics.checkNotNullParameter((String) obj, "<unused var>");
                this.fragment.scheduleSuggestionsAfterIdle();
                return Unit.INSTANCE;
            default: {
                // The argument must be a non-null Boolean, because it is unboxed. Work is posted
                // only when the value is true and a polling job exists; the posted work interrupts
                // polling (INPUT_FOCUS) from the list view's message queue.
                if ((Boolean) obj && ((ConversationViewModel) this.fragment.getViewModel()).pollingJob != null) {
                    androidx.viewbinding.ViewBinding viewBinding9 = this.fragment.binding;
                    Intrinsics.checkNotNull(viewBinding9);
                    ((ConversationFragmentBinding) viewBinding9).rvMessages.post(() -> this.fragment.interruptPolling(SpecificMomentPollingInterruptReason.INPUT_FOCUS));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
