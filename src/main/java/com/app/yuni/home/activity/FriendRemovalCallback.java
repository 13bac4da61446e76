/*
 * Function1 callback with two separate uses, picked by the constructor. The AddIdolActivity
 * constructor (branch 0) keeps only a conversation id; given the success flag of deleting that
 * conversation, it marks the conversation dirty in ImEventFlows with a success or failure reason.
 * The IdolFlashActivity constructor (branch 1) receives the index of a page whose flash progress
 * finished, resets the progress view and moves the pager on.
 */
package com.app.yuni.home.activity;

import com.app.yuni.home.widget.HomeIdolFlashProgressView;
import com.app.yuni.libim.ImEventFlows;

import app.home.binding.HomeIdolFlashActivityBinding;
import kotlin.Unit;

public final class FriendRemovalCallback
        implements kotlin.jvm.functions.Function1 {

    public final int branch;

    /**
     * A String conversation id for branch 0 and the IdolFlashActivity for branch 1; invoke casts
     * it to match.
     */
    public final Object payload;

    public FriendRemovalCallback(
            AddIdolActivity activity,
            String conversationId
    ) {
        this.branch = 0;
        this.payload = conversationId;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (branch) {
            case 0: {
                String conversationId =
                        (String) payload;

                // Unboxing assumes a non-null Boolean; null throws NullPointerException.
                boolean success =
                        (Boolean) p1;

                int defaultIndex =
                        AddIdolActivity.DEFAULT_INDEX;

                ImEventFlows.markConversationDirty(
                        success
                                ? "remove_idol_friend_delete_conversation_success"
                                : "remove_idol_friend_delete_conversation_failed",
                        conversationId
                );

                return Unit.INSTANCE;
            }

            case 1:
            default: {
                IdolFlashActivity activity =
                        (IdolFlashActivity) payload;

                int completedIndex =
                        (Integer) p1;

                int defaultIndex =
                        IdolFlashActivity.DEFAULT_INDEX;

                // A completion report for a page that is no longer showing is ignored, so a late
                // report cannot move the pager.
                if (completedIndex != ((HomeIdolFlashActivityBinding) activity.getBinding()).viewPager.getCurrentItem()) {
                    return Unit.INSTANCE;
                }

                HomeIdolFlashProgressView flashProgressView =
                        ((HomeIdolFlashActivityBinding) activity.getBinding()).flashProgressView;

                // The progress bar is reset to zero and stopped before the page changes.
                flashProgressView.setCurrentProgress(0.0F);
                flashProgressView.stopProgress(false);
                flashProgressView.invalidate();

                // Example with 3 items: when index 1 finishes the pager goes to 2. When index 2
                // finishes, 3 is past the last index, so it wraps to 0. The isEmpty check stops
                // setting item 0 on an empty list.
                int nextIndex =
                        completedIndex + 1;

                // Advance to the next page, or wrap around to the first one
                if (nextIndex <= kotlin.collections.CollectionsKt.getLastIndex(activity.getItems())) {
                    ((HomeIdolFlashActivityBinding) activity.getBinding()).viewPager.setCurrentItem(nextIndex, true);
                } else if (!activity.getItems().isEmpty()) {
                    ((HomeIdolFlashActivityBinding) activity.getBinding()).viewPager.setCurrentItem(0, true);
                }

                return Unit.INSTANCE;
            }
        }
    }

    public FriendRemovalCallback(IdolFlashActivity activity) {
        this.branch = 1;
        this.payload = activity;
    }
}
