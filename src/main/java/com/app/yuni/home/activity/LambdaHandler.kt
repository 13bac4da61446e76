/*
 * A single function object that dispatches on an integer branch to one of nine unrelated handlers.
 * Each handler casts owner, payload and context to the types it expects and treats the invoked
 * value as its result. Branches 2 to 7 handle failures: they log the error with request details,
 * then forward the nullable error to a callback, or in branch 5 post an unread refresh. Branch 1
 * finishes a friend lookup for an idol profile, branch 0 finishes removing an idol friend, and any
 * other branch binds an album grid cell. The casts tie each branch to a particular set of
 * constructor arguments, so a mismatched branch and argument set fails with ClassCastException
 * when invoked.
 */
package com.app.yuni.home.activity

import app.filepicker.album.BaseMediaPickerFragment
import app.filepicker.album.MediaItemClickListener
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.filepicker.binding.FilePickerItemRvAlbumBinding
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.home.R as HomeR
import com.app.yuni.home.fragment.VoiceCallCallback
import com.app.yuni.home.repo.HomeRepo
import com.app.yuni.libim.ImConversationManager
import com.app.yuni.libim.ImEventFlows
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.message.vm.ConversationViewModel
import com.app.yuni.mine.repo.LoginRepo
import com.app.yuni.welcome.repo.WelcomeRepo
import com.core.base.event.MessageEvent
import com.core.base.ktx.AppLogger
import com.drake.brv.BindingAdapter
import com.calvilia.xwidget.utils.XDisplayHelper
import app.activity.ResultDispatcher
import app.imageload.ImageLoader
import invite.InviteCodeCallback
import io.rong.imlib.model.Conversation
import app.home.data.AddIdolFriendParams
import app.home.data.IdolEntity
import app.home.data.HomeFriendItemEntity as IdolFriend
import app.home.data.IdolListParams
import app.home.data.VoiceSessionStartParams
import app.media.picker.MediaPickerCallback
import app.media.FormatUtils
import com.app.yuni.filepicker.R as FilePickerR

/**
 * Shared callback whose behaviour is selected by [branch].
 */
class LambdaHandler : (Any?) -> Any? {
    /**
     * Selects the case in invoke; values 0 to 7 have dedicated handling and every other value
     * binds a media picker cell.
     */
    @JvmField
    val branch: Int

    /**
     * Object the branch acts on, such as a repository, view model, activity or picker callback,
     * cast in invoke.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val context: Any?

    @JvmField
    val payload: Any?

    constructor(branch: Int, owner: Any?, payload: Any?, context: String) {
        // This form types context as String, which matches the branches that cast context to
        // String: 0, 5, 6 and 7.
        this.branch = branch
        this.owner = owner
        this.context = context
        this.payload = payload
    }

    /**
     * Same fields with branch last and context untyped, which branches 1 to 4 and the default case
     * need because their context is a callback or fragment.
     */
    constructor(owner: Any?, payload: Any?, context: Any?, branch: Int) {
        this.branch = branch
        this.owner = owner
        this.payload = payload
        this.context = context
    }

    /**
     * Every branch ends with Unit; the Any? return type only satisfies the function type.
     */
    override fun invoke(value: Any?): Any? = when (branch) {
        7 -> run {
            val repo = owner as WelcomeRepo
            val inviteCode = context as String
            val callback = payload as InviteCodeCallback
            // A null error is logged as an empty string but passed to the callback unchanged, so
            // the callback still receives null.
            val error = value as String?
            AppLogger.logE(repo, "WelcomeRepo 兑换会员邀请码失败，inviteCodeLength=${inviteCode.trim().length}, error=${error ?: ""}")
            callback.invoke(error)
            Unit
        }

        6 -> run {
            val repo = owner as LoginRepo
            val scene = context as String
            val callback = payload as ResultDispatcher
            val error = value as String?
            AppLogger.logE(repo, "LoginRepo 发送短信验证码失败，scene=$scene, error=${error ?: ""}")
            callback.invoke(error)
            Unit
        }

        5 -> run {
            val viewModel = owner as ConversationViewModel
            val loggedTargetId = context as String
            val loggedUserId = payload as String
            val error = value as String?
            AppLogger.logD(viewModel, "ConversationViewModel 清除会话未读失败，targetId=$loggedTargetId, error=${error ?: ""}")
            // The failure is logged at debug level, and an unread refresh is still posted for the
            // same target and user ids.
            viewModel.postUnreadRefresh(loggedTargetId, loggedUserId)
            Unit
        }

        4 -> run {
            val repo = owner as HomeRepo
            val params = payload as IdolListParams
            // The callback here is a plain function type rather than a named callback interface,
            // and its return value is ignored.
            val callback = context as (String?) -> Any?
            val error = value as String?
            AppLogger.logE(repo, "HomeRepo 获取明星列表失败，status=${params.status}, pageNum=${params.pageNum}, pageSize=${params.pageSize}, error=${error ?: ""}")
            callback(error)
            Unit
        }

        3 -> run {
            val repo = owner as HomeRepo
            val params = payload as VoiceSessionStartParams
            val callback = context as VoiceCallCallback
            val error = value as String?
            AppLogger.logE(repo, "HomeRepo 开始语音会话失败，idolId=${params.idolId}, error=${error ?: ""}")
            callback.invoke(error)
            Unit
        }

        2 -> run {
            val repo = owner as HomeRepo
            val params = payload as AddIdolFriendParams
            val callback = context as (String?) -> Any?
            val error = value as String?
            AppLogger.logE(repo, "HomeRepo 添加明星好友失败，idolId=${params.idolId}, source=${params.source}, error=${error ?: ""}")
            callback(error)
            Unit
        }

        1 -> run {
            val activity = owner as IdolProfileActivity
            val callback = payload as ResultDispatcher
            val ensureImToken = context as IdolActionHandler
            // The value is a friend list, and the entry matching this activity's idolId is picked
            // from it.
            val friends = value as List<IdolFriend>
            // Clears the request-sent flag and redraws the action button from the current isFriend
            // state before the lookup result is examined.
            activity.isFriendRequestSent = false
            activity.updateActionButton(activity.isFriend)
            val friend = friends.firstOrNull { it.idolId == activity.idolId }
            // A missing entry and a null targetRongUserId both become an empty string, so they and
            // whitespace-only ids all take the not-found path.
            val targetId = (friend?.targetRongUserId ?: "").trim()
            if (targetId.isBlank()) {
                callback.invoke("未找到会话信息")
            } else {
                activity.trimmedTargetId = targetId
                // Prefer the user id from the friend entry, otherwise derive it from the target id
                activity.resolvedIdolId = friend?.idolInstanceId?.takeIf { it > 0L } ?: IdolProfileActivity.parseIdolInstanceId(targetId)
                // The route name and avatar are filled only when blank, so values passed in the
                // route win over the friend entry.
                if (activity.routeIdolName.isBlank()) {
                    activity.routeIdolName = friend?.idolName ?: ""
                }
                if (activity.routeIdolAvatar.isBlank()) {
                    activity.routeIdolAvatar = friend?.idolAvatarUrl ?: ""
                }
                // Called only after trimmedTargetId, resolvedIdolId and the route fields are set,
                // with the trimmed target id.
                ensureImToken.invoke(targetId, activity.resolvedIdolId)
            }
            Unit
        }

        0 -> run {
            val activity = owner as AddIdolActivity
            val target = payload as IdolEntity
            val removedTargetId = context as String
            val unused = value as Boolean
            activity.addFriendInProgress = false
            activity.idolInstanceIds.remove(target.id)
            AppLogger.logD(activity, "AddIdolActivity.performRemoveFriend() success, idolId=${target.id}")
            // With a blank target id, no conversation is deleted and conversations are marked
            // dirty at once with an empty id; otherwise the dirty mark is sent from the callback
            // passed to deleteConversationAsync.
            val targetId = removedTargetId.takeIf { !it.isBlank() }
            if (targetId != null) {
                ImConversationManager.deleteConversationAsync(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    { ImEventFlows.markConversationDirty("remove_idol_friend_success", targetId) }
                )
            } else {
                ImEventFlows.markConversationDirty("remove_idol_friend_success", "")
            }
            // Friend state, the change notification, the home list request, RESULT_OK and the
            // toast all run whether or not a conversation was deleted.
            activity.updateFriendState(target.id, false)
            activity.notifyIdolFriendChanged(MessageEvent.MessageType.RemoveIdolNotify, target.id)
            activity.requestHomeFriendListStateIfNeeded()
            activity.setResult(Activity.RESULT_OK)
            ToastUtil.show(activity.getString(HomeR.string.home_add_idol_delete_toast))
            Unit
        }

        else -> run {
            // The value is the view holder being bound, owner supplies selection state, payload is
            // the adapter and context is the hosting fragment.
            val viewModel = owner as MediaPickerCallback
            val mLoadSir = payload as BindingAdapter
            val fragment = context as BaseMediaPickerFragment<*>
            val holder = value as BindingAdapter.BindingViewHolder
            val item = holder.getModel<MediaEntity>()
            val binding = holder.getBinding<FilePickerItemRvAlbumBinding>()
            ImageLoader.loadXImage(item.uri, item.path, binding.ivCoverImage)
            // The select area is hidden while isPreviewEnabled is true; the preview icon is hidden
            // on every bind.
            binding.clSelectArea.visibility = if (viewModel.isPreviewEnabled) View.GONE else View.VISIBLE
            binding.ivPreviewImage.visibility = View.GONE
            // Videos show a formatted duration and GIFs a fixed label; an item flagged as both
            // shows the duration, because isVideo is checked first.
            if (item.isVideo) {
                binding.tvDuration.visibility = View.VISIBLE
                binding.tvDuration.text = FormatUtils.formatDuration(item.duration)
            } else if (item.isGif) {
                binding.tvDuration.visibility = View.VISIBLE
                binding.tvDuration.text = "GIF"
            } else {
                binding.tvDuration.visibility = View.GONE
            }

            // indexOfMedia returns -1 for an unselected item; otherwise the badge shows a 1-based
            // order, so index 0 displays 1.
            val index = viewModel.indexOfMedia(item)
            if (index != -1) {
                binding.tvSelectIndex.text = (index + 1).toString()
                binding.tvSelectIndex.isChecked = true
                binding.ivCoverImage.foreground = ContextCompat.getDrawable(holder.context, FilePickerR.drawable.item_filepicker_select_mask)
                binding.root.isSelected = true
            } else {
                binding.tvSelectIndex.text = ""
                binding.tvSelectIndex.isChecked = false
                binding.ivCoverImage.foreground = null
                binding.root.isSelected = false
            }
            // Three columns are assumed: with 10 items mod is 1, so the last row holds 1 item
            // starting at position 9; with 9 items mod is 0, so the last row holds 3 and starts at
            // 6.
            val total = mLoadSir.itemCount
            val mod = mLoadSir.itemCount % 3
            val lastRowCount = if (mod == 0) 3 else mod
            val lastRowStart = total - lastRowCount
            // Items in the last row get extra bottom space while a selection is active
            if (holder.modelPosition >= lastRowStart && viewModel.getSelectedCount() + viewModel.disabledItems.size > 0) {
                val params = binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is written in both paths, 80dp here and 1dp below, because a recycled
                // holder keeps its previous layout params.
                params.bottomMargin = XDisplayHelper.dp2px(fragment.requireContext(), 80f)
                binding.clRoot.layoutParams = params
            } else {
                val params = binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = XDisplayHelper.dp2px(fragment.requireContext(), 1f)
                binding.clRoot.layoutParams = params
            }
            // A new listener is built on every bind with the current item and holder, and the
            // preview click is cleared so a recycled view keeps no earlier handler.
            binding.ivCoverImage.setOnClickListener(
                MediaItemClickListener(
                    viewModel,
                    fragment,
                    item,
                    holder,
                    mLoadSir
                )
            )
            binding.ivPreviewImage.setOnClickListener(null)
            Unit
        }
    }
}
