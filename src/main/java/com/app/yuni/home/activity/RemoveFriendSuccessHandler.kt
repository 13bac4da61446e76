package com.app.yuni.home.activity

import android.app.Activity
import app.home.data.IdolEntity
import com.app.yuni.home.R
import com.app.yuni.libim.ImConversationManager
import com.app.yuni.libim.ImEventFlows
import com.app.yuni.libutil.ToastUtil
import com.core.base.event.MessageEvent
import com.core.base.ktx.AppLogger
import io.rong.imlib.model.Conversation

/**
 * The add-idol screen's handling of a removed friend (the remove request's success; the same
 * steps as LambdaHandler's branch 0): forgets the idol's IM id, deletes its conversation (or only
 * marks the list dirty when there is no id), shows the idol as not a friend, tells the other
 * screens, refreshes the home friend state and sets the result.
 */
class RemoveFriendSuccessHandler(
    private val activity: AddIdolActivity,
    private val target: IdolEntity,
    private val removedTargetId: String,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        activity.addFriendInProgress = false
        activity.idolInstanceIds.remove(target.id)
        AppLogger.logD(activity, "AddIdolActivity.performRemoveFriend() success, idolId=${target.id}")
        // A blank id means there is no conversation to delete, so only the dirty mark is raised.
        val targetId = removedTargetId.takeIf { !it.isBlank() }
        if (targetId != null) {
            ImConversationManager.deleteConversationAsync(Conversation.ConversationType.PRIVATE, targetId) {
                ImEventFlows.markConversationDirty("remove_idol_friend_success", targetId)
            }
        } else {
            ImEventFlows.markConversationDirty("remove_idol_friend_success", "")
        }
        activity.updateFriendState(target.id, false)
        activity.notifyIdolFriendChanged(MessageEvent.MessageType.RemoveIdolNotify, target.id)
        activity.requestHomeFriendListStateIfNeeded()
        activity.setResult(Activity.RESULT_OK)
        ToastUtil.show(activity.getString(R.string.home_add_idol_delete_toast))
    }
}
