/*
 * Routes three kinds of events from the conversation list screen into its views, choosing the
 * handler by the type given at construction. Type 0 takes an IM connection status: it hides the
 * network status banner when the status is CONNECTED or null, and fades the banner in otherwise.
 * Type 1 only ends the refresh and load more states of the refresh layout. Any other type first
 * submits a copy of the received conversation list to the adapter, then ends the same two states.
 * Each branch requires the fragment's binding to be non-null, so it has to run while the view
 * exists.
 */
package com.app.yuni.message.fragment;

import android.widget.TextView;

import com.app.yuni.libutil.ViewAnimExt;

import io.rong.imlib.IRongCoreListener;

import java.util.List;

import app.message.binding.ConversationListFragmentBinding;
import kotlin.Unit;

/**
 * ConversationListFragment 的回调。
 * 类别：0=连接状态回调，1=刷新结束回调，其他=会话列表更新回调。
 */
public final class ConversationObserver implements kotlin.jvm.functions.Function1 {
    // ConversationListFragment 引用
    public final ConversationListFragment fragment;

    // 绑定类别
    public final int type;

    /**
     * 构造回调实例。
     *
     * @param fragment ConversationListFragment 引用
     * @param type 绑定类别
     */
    public ConversationObserver(ConversationListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object receiver) {
        switch (this.type) {
            case 0: {
                IRongCoreListener.ConnectionStatusListener.ConnectionStatus status =
                        (IRongCoreListener.ConnectionStatusListener.ConnectionStatus) receiver;
                ConversationListFragment fragment = this.fragment;
                // A null status is handled like CONNECTED: both hide the banner through
                // fadeOutNetStatus.
                if (status == null) {
                    fragment.fadeOutNetStatus();
                } else if (status == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    fragment.fadeOutNetStatus();
                } else {
                    androidx.viewbinding.ViewBinding viewBinding = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
                    TextView tvNetStatus = ((ConversationListFragmentBinding) viewBinding).tvNetStatus;
                    // Visibility 0 is View.VISIBLE, so the fade-in starts only when the banner is
                    // not showing. Repeated disconnected statuses while it is visible leave it
                    // alone instead of restarting the animation.
                    if (tvNetStatus.getVisibility() != 0) {
                        androidx.viewbinding.ViewBinding viewBinding2 = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding2);
                        ((ConversationListFragmentBinding) viewBinding2).tvNetStatus.clearAnimation();
                        androidx.viewbinding.ViewBinding viewBinding3 = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding3);
                        TextView tvNetStatus2 = ((ConversationListFragmentBinding) viewBinding3).tvNetStatus;
                        ViewAnimExt.fadeIn(tvNetStatus2, 220L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String message = (String) receiver;
                ConversationListFragment fragment = this.fragment;
                androidx.viewbinding.ViewBinding viewBinding4 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding4);
                ((ConversationListFragmentBinding) viewBinding4).includeContent.baseFreshlayout.finishRefresh();
                androidx.viewbinding.ViewBinding viewBinding5 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding5);
                ((ConversationListFragmentBinding) viewBinding5).includeContent.baseFreshlayout.finishLoadMore();
                return Unit.INSTANCE;
            }
            default: {
                List it = (List) receiver;
                ConversationListFragment fragment = this.fragment;
                // toList hands the adapter a new list rather than the caller's instance. Refresh
                // and load more are ended only after the list is submitted.
                fragment.getAdapter().submitList(kotlin.collections.CollectionsKt.toList((Iterable) it));
                androidx.viewbinding.ViewBinding viewBinding6 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding6);
                ((ConversationListFragmentBinding) viewBinding6).includeContent.baseFreshlayout.finishRefresh();
                androidx.viewbinding.ViewBinding viewBinding7 = fragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding7);
                ((ConversationListFragmentBinding) viewBinding7).includeContent.baseFreshlayout.finishLoadMore();
                return Unit.INSTANCE;
            }
        }
    }
}
