/*
 * Handles conversation screen events: scroll-to-latest, opening the VIP center and ending
 * pull-to-refresh or load-more. Each branch acts on the fragment's binding or navigates.
 */
package com.app.yuni.message.fragment

import com.app.yuni.libutil.ToastUtil
import app.message.binding.ConversationFragmentBinding
import event.ConversationScreenUiEvent as ConversationEvent
import event.ConversationScreenUiEvent.LoadMoreFinished as FinishRefresh
import event.ConversationScreenUiEvent.ShowVipInfoMessage as OpenVipCenter
import event.ConversationScreenUiEvent.ScrollToBottom as ScrollToLatest

internal fun ConversationFragment.onUiEvent(event: ConversationEvent) {
    when (event) {
        ScrollToLatest -> {
            // The flag is set even when the list is empty and no scroll happens.
            suggestionRequested = true
            val rvMessages = (binding as ConversationFragmentBinding).rvMessages
            // A missing adapter counts as zero items, so an empty list is not scrolled.
            if ((rvMessages.adapter?.itemCount ?: 0) > 0) {
                scrollToBottomAndHide()
            }
        }

        OpenVipCenter -> {
            ToastUtil.navigate("/module_mine/VipCenterActivity")
        }

        FinishRefresh -> {
            (binding as ConversationFragmentBinding).refreshLayout.apply {
                finishRefresh()
                finishLoadMore()
            }
        }
    }
}
