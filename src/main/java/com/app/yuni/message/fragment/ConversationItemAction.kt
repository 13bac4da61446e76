/*
 * Runs one callback on a result, with behavior picked by mode. With mode 0, target must be a
 * ConversationListFragment, and a true result removes the row at index from its adapter. With any
 * other mode, target must be a MirrorRepo: the callback logs a failed work deletion, using index
 * as the workId, and passes the message to DeleteResultCallback.TOAST_ERROR. It always returns
 * Unit.
 */
package com.app.yuni.message.fragment

import com.app.yuni.mirror.repo.MirrorRepo
import com.core.base.ktx.AppLogger
import app.base.activity.DeleteResultCallback

// mode 0：删除成功后移除会话列表项；其他：记录用户作品删除失败
class ConversationItemAction(
    private val index: Int,
    private val mode: Int,
    private val target: Any?
) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when (mode) {
            0 -> {
                val fragment = target
                fragment as ConversationListFragment
                // The result must be a non-null Boolean; null or any other type makes the cast
                // throw.
                val isRead = result as Boolean
                if (isRead) {
                    // BaseQuickAdapter.removeAt removes the item from its list, notifies the removal
                    // and updates the empty view; an out-of-range index throws.
                    fragment.adapter.removeAt(index)
                }
            }

            else -> {
                val repo = target
                repo as MirrorRepo
                val msg = result as String?
                val error = msg ?: ""
                AppLogger.logError(repo, buildString {
                    append("MirrorRepo 删除用户作品失败，workId=")
                    append(index)
                    append(", error=")
                    append(error)
                })
                DeleteResultCallback.TOAST_ERROR.invoke(msg)
            }
        }
        return Unit
    }
}
