/*
 * Watches touches on the message list and, on each finger-down, calls the fragment's
 * resetMessageState unless the touched row contains a reply suggestions view. It always returns
 * false, so the event is never consumed and scrolling and clicks still reach the list.
 */
package com.app.yuni.message.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.app.yuni.message.R;

import app.message.binding.ConversationFragmentBinding;

/**
 * 消息列表触摸监听：按下位置不在回复联想视图上时重置消息状态。
 */
public final class ReplySuggestionTouchListener implements View.OnTouchListener {
    // 消息列表绑定
    public final ConversationFragmentBinding binding;

    // 会话 Fragment
    public final ConversationFragment fragment;

    /**
     * 构造触摸监听器
     *
     * @param binding 消息列表视图绑定
     * @param fragment 会话 Fragment
     */
    public ReplySuggestionTouchListener(ConversationFragmentBinding binding, ConversationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * 处理触摸事件
     *
     * @param view 当前触摸的视图
     * @param event 触摸事件
     * @return 是否消费事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // findChildViewUnder uses coordinates relative to the list. A touch on empty space
            // yields null, counts as outside, and resets the state.
            View child = this.binding.rvMessages.findChildViewUnder(event.getX(), event.getY());
            View suggestionView = null;
            if (child != null) {
                suggestionView = child.findViewById(R.id.reply_suggestions_view);
            }
            // Only a row that has a reply_suggestions_view descendant prevents the reset. For
            // example, a press on a plain message row still resets.
            if (suggestionView == null) {
                this.fragment.resetMessageState();
            }
        }
        return false;
    }
}
