/*
 * Runs one of several result handlers of IdolProfileActivity, selected by the kind fixed at
 * construction. Kind 0 applies a loaded IdolPageInfoEntity: it merges the friend flag, fills a
 * blank route name or avatar, loads the background image, then dispatches the page info and
 * refreshes the action button. Kind 1 handles an add-friend failure and kind 2 an add-friend
 * success. Kinds 3 and 4 only log the outcome of the pre-connect attempt. All state is read from
 * and written to activity fields such as isFriend, isFriendRequestPending, pageInfo,
 * trimmedTargetId and resolvedIdolId, which IdolProfileClickListener also reads when choosing what
 * a tap does.
 */
package com.app.yuni.home.activity;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.home.binding.HomeIdolProfileBinding;
import app.home.data.IdolFriendRelationEntity;
import imaging.ImageTransformProvider;

import com.app.yuni.home.entity.IdolPageInfoEntity;
import com.app.yuni.libim.ImEventFlows;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.event.MessageEvent;
import com.core.base.ktx.AppLogger;

/**
 * Any kind outside 0 to 3 falls to the default branch, which casts its argument to a String user
 * id, so the kind must match the type of value the observer delivers.
 */
public final class IdolProfileCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final IdolProfileActivity activity;

    public IdolProfileCallback(IdolProfileActivity idolProfileActivity, int kind) {
        this.kind = kind;
        this.activity = idolProfileActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        boolean friend = true;
        IdolProfileActivity idolProfileActivity = this.activity;
        switch (kind) {
            case 0: {
                IdolPageInfoEntity idolPageInfoEntity = (IdolPageInfoEntity) obj;
                // The merged flag is an OR of the activity's flag and the loaded one. A friendship
                // learned earlier from an add-friend success is therefore kept if a later load
                // still reports not-friend. Example: activity isFriend true and entity false gives
                // friend true, and the entity is rebuilt with withFriend(true).
                if (!idolProfileActivity.isFriend && !idolPageInfoEntity.isFriend()) {
                    friend = false;
                }
                // The entity is rebuilt with the merged flag only when that flag disagrees
                // with it. Otherwise the loaded instance is stored as is.
                if (friend != idolPageInfoEntity.isFriend()) {
                    idolPageInfoEntity = idolPageInfoEntity.withFriend(friend);
                }
                idolProfileActivity.pageInfo = idolPageInfoEntity;
                idolProfileActivity.isFriend = friend;
                // A non-blank name passed in by the route always wins. Otherwise the entity name
                // is used, or the nickname when the name is blank too. There is no further
                // fallback if the nickname is also blank.
                String idolName = idolProfileActivity.routeIdolName;
                if (kotlin.text.StringsKt.isBlank(idolName)) {
                    String name = idolPageInfoEntity.getName();
                    if (kotlin.text.StringsKt.isBlank(name)) {
                        name = idolPageInfoEntity.getNickname();
                    }
                    idolName = name;
                }
                idolProfileActivity.routeIdolName = idolName;
                // The avatar follows the same rule: a non-blank route value is kept, otherwise the
                // entity's avatar URL is used.
                String idolAvatar = idolProfileActivity.routeIdolAvatar;
                if (kotlin.text.StringsKt.isBlank(idolAvatar)) {
                    idolAvatar = idolPageInfoEntity.getAvatarUrl();
                }
                idolProfileActivity.routeIdolAvatar = idolAvatar;
                String detailBackgroundUrl = idolPageInfoEntity.getDetailBackgroundUrl();
                // A null background URL is replaced with an empty string before it reaches Glide.
                if (detailBackgroundUrl == null) {
                    detailBackgroundUrl = "";
                }
                AppCompatImageView appCompatImageView = ((HomeIdolProfileBinding) idolProfileActivity.getBinding()).ivIdol;
                // Glide is bound to the activity, so the request follows the activity's lifecycle.
                // The image is fit-centered, every variant is cached on disk, and the shared
                // default transition is used.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(idolProfileActivity);
                com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(detailBackgroundUrl);
                Context context = appCompatImageView.getContext();
                requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().fitCenter().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).transition(ImageTransformProvider.defaultTransition()).into(appCompatImageView);
                // pageInfo and isFriend are both assigned before the dispatch, so consumers see
                // the merged state. The button is refreshed afterwards from the same flag.
                idolProfileActivity.dispatchPageInfo(idolPageInfoEntity);
                idolProfileActivity.updateActionButton(idolProfileActivity.isFriend);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String message = (String) obj;
                // Clearing the pending flag re-enables the action button, because the click
                // listener ignores taps while it is set. A null message falls back to a fixed
                // failure text in the toast.
                idolProfileActivity.isFriendRequestPending = false;
                idolProfileActivity.updateActionButton(idolProfileActivity.isFriend);
                ToastUtil.showToast(message == null ? "添加好友失败" : message);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                IdolFriendRelationEntity idolFriendRelationEntity = (IdolFriendRelationEntity) obj;
                int defaultValue = IdolProfileActivity.DEFAULT_VALUE_INT;
                // On success the pending flag is cleared and the idol is marked as a friend before
                // anything else runs.
                idolProfileActivity.isFriendRequestPending = false;
                idolProfileActivity.isFriend = true;
                // The target id is stored trimmed. A non-blank value later makes a tap on the
                // action button call the chat handler directly instead of fetching the friend
                // list.
                idolProfileActivity.trimmedTargetId = kotlin.text.StringsKt.trim((CharSequence) idolFriendRelationEntity.getTargetRongUserId()).toString();
                Long relationId = Long.valueOf(idolFriendRelationEntity.getId());
                // A relation id of zero or below counts as absent and keeps the previous
                // resolvedIdolId. Example: id 0 leaves it unchanged, while id 57 sets it to 57.
                if (relationId.longValue() <= 0) {
                    relationId = null;
                }
                idolProfileActivity.resolvedIdolId = relationId != null ? relationId.longValue() : idolProfileActivity.resolvedIdolId;
                IdolPageInfoEntity pageInfo = idolProfileActivity.pageInfo;
                // pageInfo is null if the page has not loaded yet; then only the flags change and
                // nothing is dispatched. When the load arrives later, the OR merge in kind 0 keeps
                // friend true.
                if (pageInfo != null) {
                    pageInfo = pageInfo.withFriend(true);
                }
                idolProfileActivity.pageInfo = pageInfo;
                if (pageInfo != null) {
                    idolProfileActivity.dispatchPageInfo(pageInfo);
                }
                idolProfileActivity.updateActionButton(idolProfileActivity.isFriend);
                long idolId = idolProfileActivity.idolId;
                // The AddIdolNotify event is posted on the default EventBus only for a positive
                // idolId, with that id in its extras.
                if (idolId > 0) {
                    MessageEvent eventMessage = new MessageEvent(MessageEvent.MessageType.AddIdolNotify);
                    eventMessage.extras.putLong("idolId", idolId);
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
                }
                // Marks the conversation with the trimmed target id as dirty, tagging the call
                // with the add-friend-success reason string.
                ImEventFlows.markConversationDirty("idol_profile_add_friend_success", idolProfileActivity.trimmedTargetId);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String error = (String) obj;
                int defaultValue = IdolProfileActivity.DEFAULT_VALUE_INT;
                // Kind 3 only logs a failed connection attempt. A null error is logged as an empty
                // string.
                AppLogger.logDebug(idolProfileActivity, "IdolProfileActivity 发起融云连接失败，reason=idol_profile_before_add_friend, error=" + (error != null ? error : ""));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String userId = (String) obj;
                int defaultValue = IdolProfileActivity.DEFAULT_VALUE_INT;
                // Kind 4 only logs the connected user id, and it does not touch any activity
                // state.
                AppLogger.logDebug(idolProfileActivity, "IdolProfileActivity 融云连接成功，reason=idol_profile_before_add_friend, userId=" + userId);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
