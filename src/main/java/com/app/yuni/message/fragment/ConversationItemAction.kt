package com.app.yuni.message.fragment

import com.app.yuni.mirror.repo.MirrorRepo
import com.core.base.ktx.AppLogger
import app.base.activity.DeleteResultCallback
import listadapter.BindingAdapter

// mode 0：删除成功后移除会话列表项；其他：记录用户作品删除失败
class ConversationItemAction(
    private val index: Int,
    private val mode: Int,
    private val target: Any?
) : (Any?) -> Any {
    /**
     * Mode 0 expects a ConversationListFragment target and a Boolean result; any other mode
     * expects a MirrorRepo target and a nullable String message.
     */
    override fun invoke(result: Any?): Any {
        when (mode) {
            0 -> {
                val fragment = target
                fragment as ConversationListFragment
                val isRead = result as Boolean
                if (isRead) {
                    val adapter = fragment.adapter
                    // An out-of-range index throws instead of being ignored.
                    if (index < adapter.data.size) {
                        val data = adapter.data
                        // 数据列表不可变时先复制为可变列表并写回
                        val list: MutableList<*> = when (data) {
                            is ArrayList<*> -> data
                            is MutableList<*> -> data
                            else -> data.toMutableList().also { adapter.data = it }
                        }
                        // The item is removed from the backing list before notifyItemRemoved, so
                        // the adapter's count already matches when it is notified.
                        list.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        BindingAdapter.afterDataChanged(adapter)
                    } else {
                        throw IndexOutOfBoundsException("position: $index. size:${adapter.data.size}")
                    }
                }
            }

            else -> {
                val repo = target
                repo as MirrorRepo
                // A null message is logged as an empty string, but the toast still receives the
                // original null.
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
