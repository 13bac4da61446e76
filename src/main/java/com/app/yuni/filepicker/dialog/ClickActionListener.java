/*
 * Runs one of several click actions, picked by an integer fixed at construction, against two
 * untyped objects that are also captured at construction. Each branch of onClick casts first and
 * second to the types it expects, reads or changes state on them (dialogs, adapters, view holders,
 * fragments, activities), and then calls back, navigates by route string or starts a request. The
 * caller must pair each actionType with objects of the matching types, because nothing checks them
 * until the click arrives. Any actionType outside 0 to 15 runs the invite-code branch.
 */
package com.app.yuni.filepicker.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.FlowLiveDataConversions;

import app.base.activity.MirrorUiActions;

import app.home.adapter.IdolCardAdapter;
import app.home.adapter.IdolCardViewHolder;
import app.home.adapter.LabelViewHolder;
import app.home.adapter.ReviewLabelAdapter;
import app.home.adapter.TaskAdapter;
import app.home.data.AppReviewConfigItemEntity;
import app.home.data.DailyTaskItemEntity;
import app.home.data.DailyTaskOverviewEntity;
import app.home.data.IdolEntity;
import app.idol.model.CardFloor;
import app.idol.model.MirrorMakeGuideMapperKt;
import app.message.binding.ConversationFragmentBinding;
import app.message.binding.MessageListItemBinding;
import app.message.effects.EmojiItem;
import app.message.effects.EmojiViewHolder;
import app.message.holder.ImageMessageViewHolder;
import app.message.holder.InfoMessageExtra;
import app.message.holder.InformationMessageHolder;
import app.message.list.MessageViewHolder;
import app.mine.adapter.FeedbackTypeAdapter;
import app.mine.adapter.TypeViewHolder;
import app.welcome.binding.WelcomeInviteCodeActivityBinding;

import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.filepicker.FolderChooseCallback;
import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.entity.MediaFolder;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.message.activity.ConversationActivity;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.message.fragment.ConversationFragment;
import com.app.yuni.message.view.ReplySuggestionsView;
import com.app.yuni.mirror.entity.MirrorBanner;
import com.app.yuni.mirror.fragment.MirrorBannerFragment;
import com.app.yuni.welcome.activity.InviteCodeActivity;
import com.app.yuni.welcome.vm.WelcomeVm;
import com.just.agentweb.WebParentLayout;

import common.helpers.CommonUtils2;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import invite.InviteCodeCallback;

import permission.AudioPermissionHelper;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

/**
 * Click handler shared by several screens; {@code actionType} selects the action to run.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 15 have their own cases, and every other value,
     * negative ones included, falls to the default invite-code branch.
     */
    public final int actionType;
    /**
     * Untyped payload cast per branch. For example, it is a FilePickerPreviewDialog for action 0,
     * a MediaFolder for action 1 and a WelcomeInviteCodeActivityBinding for the default branch. A
     * wrong type only fails at click time with a ClassCastException.
     */
    public final Object first;
    /**
     * Second untyped payload, cast per branch the same way as first. For example, it is the
     * MediaEntity for action 0 and the InviteCodeActivity for the default branch.
     */
    public final Object second;

    /**
     * Stores the arguments without checking them against actionType, so a mismatched pair is only
     * detected when the view is clicked.
     */
    public ClickActionListener(int actionType, Object first, Object second) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case except 14 and 15 first passes the view to CommonUtils2.setupViewContext before
        // touching first or second.
        switch (this.actionType) {
            case 0: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // Deselects one entity in the preview dialog. The entity is removed from the view
                // model's selection, the index badge is cleared and both checked states are turned
                // off. The selection listener is then told with FALSE and the entity's position,
                // and refreshSelectionState runs last.
                FilePickerPreviewDialog dialog = (FilePickerPreviewDialog) this.first;
                MediaEntity entity = (MediaEntity) this.second;
                dialog.viewModel.getSelectedEntities().remove(entity);
                dialog.getBinding().tvSelectIndex.setText("");
                dialog.getBinding().tvSelectIndex.setChecked(false);
                dialog.getBinding().ivSelectState.setChecked(false);
                dialog.selectionListener.invoke(entity, Boolean.FALSE, dialog.positionOf(entity));
                dialog.refreshSelectionState();
                return;
            }
            case 1: {
                FolderChooseDialog folderDialog = (FolderChooseDialog) this.second;
                FolderChooseCallback folderChooseCallback = folderDialog.listener;
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                MediaFolder mediaFolder = (MediaFolder) this.first;
                // A folder whose tag equals "all" is passed to the callback as null, and every
                // other folder is passed as itself.
                if (Objects.equals(mediaFolder.getTag(), "all")) {
                    folderChooseCallback.invoke(null);
                } else {
                    folderChooseCallback.invoke(mediaFolder);
                }
                // The dialog is dismissed only after the callback has run, so the callback
                // executes while the dialog is still showing.
                folderDialog.dismiss();
                return;
            }
            case 2: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                ((ConversationFragmentBinding) this.first).rvMessages.stopScroll();
                // The preceding stopScroll ends any fling still running on the message list before
                // scrollToBottomAndHide, so the fling cannot keep moving the list after the jump.
                ConversationFragment conversationFragment = (ConversationFragment) this.second;
                conversationFragment.scrollToBottomAndHide();
                return;
            }
            case 3: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                MirrorBannerFragment fragment = (MirrorBannerFragment) this.first;
                // Opens the photo list with four named arguments: idolId and idolName come from
                // the fragment, and floorId and floorTitle come from the CardFloor in second.
                ToastUtil.navigateWithArgs("/module_mirror/MirrorPhotoListActivity", new Pair("idolId", fragment.idolId), new Pair("idolName", fragment.idolName), new Pair("floorId", ((CardFloor) this.second).getFloorId()), new Pair("floorTitle", ((CardFloor) this.second).getFloorTitle()));
                return;
            }
            case 4: {
                MirrorBannerFragment bannerFragment = (MirrorBannerFragment) this.second;
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                MirrorBanner mirrorBanner = (MirrorBanner) this.first;
                // A banner without detail is ignored whatever its type, and every later branch
                // relies on detail being non-null.
                if (mirrorBanner.getDetail() == null) {
                    return;
                }
                // Type 1 opens a template detail screen, type 2 returns without navigating, type 3
                // opens an external link, and any other type is ignored.
                int type = mirrorBanner.getType();
                if (type == 1) {
                    // A mediaType of "2" takes the video path. There, a null video URL falls back
                    // to the cover URL, a null template id to "", and a null title or special
                    // requirement to "".
                    if (Objects.equals(mirrorBanner.getDetail().getMediaType(), "2")) {
                        String previewUrl = mirrorBanner.getDetail().getVideoUrl();
                        if (previewUrl == null) {
                            previewUrl = mirrorBanner.getCoverUrl();
                        }
                        String mediaUrl = mirrorBanner.getDetail().getTemplateId();
                        if (mediaUrl == null) {
                            mediaUrl = "";
                        }
                        String title = mirrorBanner.getTitle();
                        String titleText = title != null ? title : "";
                        String description = mirrorBanner.getDetail().getSpecialRequirement();
                        MirrorBannerFragment.navigateToVideoDetail(previewUrl, mediaUrl, titleText, description != null ? description : "", mirrorBanner.getDetail().getTokenCost(), MirrorMakeGuideMapperKt.toGuideInfo(mirrorBanner.getDetail()));
                        return;
                    }
                    // The image path needs a template id; when it is null, the click opens
                    // nothing. The thumbnail uses the detail image URL and falls back to the cover
                    // URL.
                    String mediaUrl = mirrorBanner.getDetail().getTemplateId();
                    if (mediaUrl != null) {
                        String thumbnailUrl = mirrorBanner.getDetail().getImageUrl();
                        if (thumbnailUrl == null) {
                            thumbnailUrl = mirrorBanner.getCoverUrl();
                        }
                        bannerFragment.navigateToBannerDetail(thumbnailUrl, mediaUrl, mirrorBanner.getDetail().getTokenCost(), MirrorMakeGuideMapperKt.toGuideInfo(mirrorBanner.getDetail()));
                        return;
                    }
                    return;
                }
                if (type == 2) {
                    mirrorBanner.getDetail().getClass();
                    return;
                } else if (type != 3) {
                    return;
                } else {
                    String linkUrl = mirrorBanner.getDetail().getExternalUrl();
                    if (linkUrl == null || linkUrl.length() == 0) {
                        // A missing or empty link opens nothing.
                        return;
                    }
                    // Hands the link to the system as an ACTION_VIEW intent started from the
                    // fragment, so whichever installed app handles that URI opens it.
                    bannerFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl)));
                    return;
                }
            }
            case 5: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // Cases 5 and 6 forward the clicked message to a callback on the holder. When that
                // callback is null, the click is consumed with no effect.
                Function1 resultCallback = ((MessageViewHolder) this.first).callback;
                if (resultCallback != null) {
                    resultCallback.invoke((UiMessage) this.second);
                    return;
                }
                return;
            }
            case 6: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                Function1 resultCallback = ((ImageMessageViewHolder) this.first).actionListener;
                if (resultCallback != null) {
                    resultCallback.invoke((UiMessage) this.second);
                    return;
                }
                return;
            }
            case 7: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                InformationMessageHolder holder = (InformationMessageHolder) this.first;
                // The sceneType is compared case-insensitively against "profile",
                // "NonMemberRestrictions", "spark" and "eggCollection", so "PROFILE" also opens
                // the personal profile. An unmatched or null value returns silently.
                String sceneType = ((InfoMessageExtra) this.second).sceneType;
                MessageListItemBinding messageListItemBinding = holder.binding;
                if (StringsKt.equals(sceneType, "profile", true)) {
                    ToastUtil.navigate("/module_mine/PersonalProfileActivity");
                    return;
                } else if (StringsKt.equals(sceneType, "NonMemberRestrictions", true)) {
                    ToastUtil.navigate("/module_mine/VipCenterActivity");
                    return;
                } else {
                    if (StringsKt.equals(sceneType, "spark", true)) {
                        // The root view's context may be wrapped, for example by a theme wrapper.
                        // The loop stops at null, at a ConversationActivity, or at a context that
                        // is not a ContextWrapper; the last two outcomes other than the activity
                        // give null, and then the spark screen is not shown.
                        Context context = messageListItemBinding.getRoot().getContext();
                        Object match;
                        // Walk the context wrappers up to the hosting conversation screen
                        while (true) {
                            if (context == null) {
                                match = null;
                                break;
                            } else if (context instanceof ConversationActivity) {
                                match = context;
                                break;
                            } else {
                                ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                                if (contextWrapper == null) {
                                    match = null;
                                    break;
                                }
                                context = contextWrapper.getBaseContext();
                            }
                        }
                        ConversationActivity conversationActivity = (ConversationActivity) match;
                        if (conversationActivity != null) {
                            conversationActivity.showSparkFragment();
                            return;
                        }
                        return;
                    }
                    if (StringsKt.equals(sceneType, "eggCollection", true)) {
                        // Same unwrapping walk as the spark branch, but it reuses the context
                        // variable as the result, which is left null when no ConversationActivity
                        // is found.
                        Context context = messageListItemBinding.getRoot().getContext();
                        while (true) {
                            if (context == null) {
                                context = null;
                                break;
                            } else if (context instanceof ConversationActivity) {
                                break;
                            } else {
                                ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                                if (contextWrapper == null) {
                                    context = null;
                                    break;
                                }
                                context = contextWrapper.getBaseContext();
                            }
                        }
                        ConversationActivity conversationActivity = (ConversationActivity) context;
                        // With no hosting activity, idolId defaults to 0. Any id of zero or less
                        // opens the general pictorial book. An id such as 42 opens gallery detail
                        // with idolId 42 and the activity's idolName, or "" when the name is null.
                        long idolId = conversationActivity != null ? conversationActivity.idolId : 0L;
                        if (idolId <= 0) {
                            ToastUtil.navigate("/module_mirror/MirrorPictorialBookActivity");
                            return;
                        }
                        Pair pair = new Pair("idolId", Long.valueOf(idolId));
                        String idolName = conversationActivity != null ? conversationActivity.idolName : null;
                        ToastUtil.navigateWithArgs("/module_mirror/MirrorGalleryDetailActivity", pair, new Pair("idolName", idolName == null ? "" : idolName));
                        return;
                    }
                    return;
                }
            }
            case 8: {
                ReviewLabelAdapter labelAdapter = (ReviewLabelAdapter) this.second;
                AbstractCollection selectedIds = labelAdapter.selectedIds;
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int bindingAdapterPosition = ((LabelViewHolder) this.first).getBindingAdapterPosition();
                // A position of -1 means the holder is no longer bound to a position in the
                // adapter, so the click is dropped instead of being used as an index.
                if (bindingAdapterPosition == -1) {
                    return;
                }
                // getOrNull guards against a position past the end of the items list, which
                // returns null and ignores the click.
                AppReviewConfigItemEntity orNull = (AppReviewConfigItemEntity) kotlin.collections.CollectionsKt.getOrNull(labelAdapter.getItems(), bindingAdapterPosition);
                if (orNull == null) {
                    return;
                }
                // Toggle the label's selection
                if (!selectedIds.add(orNull.getId())) {
                    selectedIds.remove(orNull.getId());
                }
                labelAdapter.notifyItemChanged(bindingAdapterPosition);
                return;
            }
            case 9: {
                IdolCardAdapter cardAdapter = (IdolCardAdapter) this.second;
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int bindingAdapterPosition = ((IdolCardViewHolder) this.first).getBindingAdapterPosition();
                if (bindingAdapterPosition == -1) {
                    return;
                }
                // A null item ends the click. Otherwise the optional helper, cast to
                // MirrorUiActions, receives the position and item, and a null helper means nothing
                // happens.
                IdolEntity item = cardAdapter.getItem(bindingAdapterPosition);
                if ((item != null ? item : null) == null) {
                    return;
                }
                MirrorUiActions mirrorUiActions = (MirrorUiActions) cardAdapter.helper;
                if (mirrorUiActions != null) {
                    mirrorUiActions.invoke(bindingAdapterPosition, item);
                    return;
                }
                return;
            }
            case 10: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                TaskAdapter taskAdapter = (TaskAdapter) this.first;
                DailyTaskOverviewEntity dailyTaskOverviewEntity = taskAdapter.task;
                // Until the adapter holds a task overview, clicks are ignored. After that, the
                // listener receives the overview together with the clicked item taken from second.
                if (dailyTaskOverviewEntity == null) {
                    return;
                }
                taskAdapter.listener.invoke(dailyTaskOverviewEntity, (DailyTaskItemEntity) this.second);
                return;
            }
            // Passes the EmojiItem in second straight to the holder's clickListener, with no null
            // check on the listener.
            case 11: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                ((EmojiViewHolder) this.first).clickListener.invoke((EmojiItem) this.second);
                return;
            }
            case 12: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // The suggestion is read from the view's text at click time rather than captured
                // earlier. Null text becomes "", and blank text such as "  " is dropped, so the
                // callback only ever receives non-blank strings.
                CharSequence text = ((SFProBodySmallTextView) this.first).getText();
                String suggestion = text != null ? text.toString() : null;
                if (suggestion == null) {
                    suggestion = "";
                }
                if (StringsKt.isBlank(suggestion)) {
                    return;
                }
                Function1 resultCallback = ((ReplySuggestionsView) this.second).suggestionClickListener;
                if (resultCallback != null) {
                    resultCallback.invoke(suggestion);
                    return;
                }
                return;
            }
            case 13: {
                FeedbackTypeAdapter typeAdapter = (FeedbackTypeAdapter) this.second;
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int bindingAdapterPosition = ((TypeViewHolder) this.first).getBindingAdapterPosition();
                // Clicking the row that is already selected does nothing, not even the callback.
                if (bindingAdapterPosition == -1 || bindingAdapterPosition == typeAdapter.selectedIndex) {
                    return;
                }
                boolean inRange = false;
                // Only an in-range position moves the selection. For example, with 6 items,
                // selectedIndex 2 and a click on 5, selectedIndex becomes 5, rows 2 and 5 are
                // rebound, and 5 is reported.
                if (bindingAdapterPosition >= 0 && bindingAdapterPosition < typeAdapter.getItems().size()) {
                    inRange = true;
                }
                if (inRange && bindingAdapterPosition != typeAdapter.selectedIndex) {
                    int previousIndex = typeAdapter.selectedIndex;
                    typeAdapter.selectedIndex = bindingAdapterPosition;
                    // A previous index of -1 means no row was selected, so there is no old row to
                    // rebind.
                    if (previousIndex != -1) {
                        typeAdapter.notifyItemChanged(previousIndex);
                    }
                    typeAdapter.notifyItemChanged(bindingAdapterPosition);
                }
                // typeAdapter.items is invoked with the clicked position even when the range check
                // above failed and the selection did not change.
                typeAdapter.items.invoke(Integer.valueOf(bindingAdapterPosition));
                return;
            }
            case 14: {
                // Retry loading the page from the error view
                WebParentLayout layout = (WebParentLayout) this.second;
                // Without a WebView, the click does nothing. Otherwise the clicked view is made
                // non-clickable before reload, so further taps on it cannot start more reloads.
                if (layout.getWebView() != null) {
                    ((View) this.first).setClickable(false);
                    layout.getWebView().reload();
                }
                return;
            }
            case 15: {
                // Same retry as case 14, except the clicked view is cast to FrameLayout.
                WebParentLayout layout = (WebParentLayout) this.second;
                if (layout.getWebView() != null) {
                    ((FrameLayout) this.first).setClickable(false);
                    layout.getWebView().reload();
                }
                return;
            }
            default: {
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                WelcomeInviteCodeActivityBinding welcomeInviteCodeActivityBinding = (WelcomeInviteCodeActivityBinding) this.first;
                Editable inputText = welcomeInviteCodeActivityBinding.etInviteCode.getText();
                String rawText;
                // The invite code is the field text with surrounding whitespace trimmed, so "
                // AB12 " becomes "AB12", and a null Editable becomes "".
                String trimmedText = (inputText == null || (rawText = inputText.toString()) == null) ? null : StringsKt.trim((CharSequence) rawText).toString();
                String code = trimmedText == null ? "" : trimmedText;
                // Nothing is sent unless the confirm button is enabled and the trimmed code is
                // non-empty.
                if (!welcomeInviteCodeActivityBinding.tvConfirm.isEnabled() || code.length() == 0) {
                    return;
                }
                InviteCodeActivity activity = (InviteCodeActivity) this.second;
                // The code and the activity's deviceId go to the repository. The returned Flow is
                // converted to LiveData and observed with the activity as lifecycle owner, so
                // results are delivered only while the activity is at least started.
                String deviceId = activity.deviceId;
                // Two InviteCodeCallback instances are built for the activity: one with 0 passed
                // into redeemMembershipInviteCode, one with 1 passed on with the activity.
                FlowLiveDataConversions.asLiveData(((WelcomeVm) activity.getViewModel()).getMRepo().redeemMembershipInviteCode(code, deviceId, new InviteCodeCallback(activity, 0))).observe(activity, new InviteCodeCallback(activity, 1)::invoke);
                return;
            }
        }
    }

    /**
     * The arguments come in a different order from the main constructor: layout is stored as
     * second and the view as first, which matches the casts in cases 14 and 15.
     */
    public ClickActionListener(WebParentLayout layout, View view, int actionType) {
        this.actionType = actionType;
        this.second = layout;
        this.first = view;
    }
}
