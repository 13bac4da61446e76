/*
 * One click listener class serves three buttons of the rekindle card dialog, chosen by id. Id 0
 * dismisses the dialog. Id 1 opens a guide dialog carrying the current card count and uses a card
 * when the guide reports back. Every other id uses a card at once, so confirming the guide and
 * pressing the direct button end in the same useCard call.
 */
package com.app.yuni.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.app.yuni.message.vm.RekindleCardViewModel;
import com.app.yuni.libutil.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RekindleCardClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final RekindleCardDialogFragment this$0;

    public RekindleCardClickListener(RekindleCardDialogFragment rekindleCardDialogFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = rekindleCardDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        RekindleCardDialogFragment rekindleCardDialogFragment = this.this$0;
        switch (i) {
            case 0:
                // The null check on the context only throws if it is null. The value itself is not
                // used.
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                rekindleCardDialogFragment.dismiss();
                break;
            case 1: {
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                // The card count is read from the view model's state at the moment of the click,
                // so the guide shows that snapshot and not a live value.
                int cardCount = ((RekindleCardViewModel) rekindleCardDialogFragment.getViewModel()).getCurrentState().cardCount;
                RekindleGuideDialogFragment guideFragment = new RekindleGuideDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("arg_rekindle_card_count", cardCount);
                guideFragment.setArguments(bundle);
                // The guide's result comes back under this request key to RepoCallback id 2, which
                // ignores the Bundle contents and calls useCard.
                ToastUtil.showForResult(rekindleCardDialogFragment.getParentFragmentManager(), rekindleCardDialogFragment.getViewLifecycleOwner(), guideFragment,
                        "RekindleCardGuideFragment", "request_key_use_rekindle_card_guide",
                        new RepoCallback(rekindleCardDialogFragment, 2));
                break;
            }
            default:
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                rekindleCardDialogFragment.useCard();
                break;
        }
    }
}
