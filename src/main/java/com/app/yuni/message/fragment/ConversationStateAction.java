/*
 * Handles state reports from the conversation screen by keeping two of its five values. The
 * suspended flag is stored on the fragment, and the at-bottom flag goes to the view model's
 * scrollToBottom. While the screen is suspended it cancels and clears the pending suggestion job;
 * otherwise it asks the fragment to schedule suggestions after idle.
 */
package com.app.yuni.message.fragment;

import com.app.yuni.message.vm.ConversationViewModel;

import java.io.Serializable;

import kotlin.Unit;
import kotlinx.coroutines.Job;

/**
 * 接收会话页状态回调，记录暂停与底部状态，并据此取消或重新调度联想任务。
 */
public final class ConversationStateAction implements kotlin.jvm.functions.Function5 {
    // ConversationFragment 引用，用于访问实例字段和 ViewModel
    public final ConversationFragment fragment;

    /**
     * 构造绑定器。
     *
     * @param fragment ConversationFragment 引用
     */
    public ConversationStateAction(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 状态变化时回调。
     *
     * @param messageCount 当前消息条目数
     * @param isAtBottom 当前是否在消息列表底部
     * @param newCount 新消息数量
     * @param draftLength 输入框草稿长度
     * @param isSuspended 页面是否处于暂停状态
     */
    @Override
    public Object invoke(Object messageCount, Object isAtBottom, Object newCount, Object draftLength, Object isSuspended) {
        ((Integer) messageCount).intValue();
        boolean atBottom = (Boolean) isAtBottom;
        ((Integer) newCount).intValue();
        ((Integer) draftLength).intValue();
        boolean suspended = (Boolean) isSuspended;
        // The flag is written before the job is touched, so anything that reads
        // fragment.isSuspended sees the new state by the time scheduleSuggestionsAfterIdle runs.
        this.fragment.isSuspended = suspended;
        ConversationViewModel vm = (ConversationViewModel) this.fragment.getViewModel();
        vm.scrollToBottom = atBottom;
        if (suspended) {
            Job suggestionJob = this.fragment.suggestionJob;
            if (suggestionJob != null) {
                suggestionJob.cancel((java.util.concurrent.CancellationException) null);
            }
            // The field is cleared even when no job existed, so null marks that no suggestion work
            // is pending.
            this.fragment.suggestionJob = null;
        } else {
            this.fragment.scheduleSuggestionsAfterIdle();
        }
        return Unit.INSTANCE;
    }
}
