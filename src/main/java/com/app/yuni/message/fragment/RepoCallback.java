/*
 * Kotlin Function1 callbacks for the rekindle card dialog, one behaviour per id, each returning
 * Unit. Id 0 shows an error toast. Id 1 pushes a new card count into the dialog's binding. Id 2
 * turns the guide dialog's result into a card use. Other ids handle a failed use: they clear the
 * submitting flag, ask the view model to refresh card info, then toast the error.
 */
package com.app.yuni.message.fragment;

import android.os.Bundle;

import com.app.yuni.message.R;
import com.app.yuni.message.vm.RekindleCardViewModel;
import com.app.yuni.message.vm.RekindleCardUiState;
import com.app.yuni.libutil.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

import app.message.binding.RekindleCardFragmentBinding;

import kotlin.Unit;

public final class RepoCallback implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final RekindleCardDialogFragment this$0;

    public RepoCallback(RekindleCardDialogFragment rekindleCardDialogFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = rekindleCardDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        RekindleCardDialogFragment rekindleCardDialogFragment = this.this$0;
        switch (i) {
            case 0: {
                String errorMsg = (String) obj;
                // A null message falls back to the localized "use failed" string, so the toast
                // always has text.
                if (errorMsg == null) {
                    errorMsg = rekindleCardDialogFragment.getString(R.string.message_rekindle_card_use_failed);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(...)");
                }
                ToastUtil.showToast(errorMsg);
                break;
            }
            case 1: {
                final RekindleCardUiState cardState = (RekindleCardUiState) obj;
                androidx.viewbinding.ViewBinding localBinding = rekindleCardDialogFragment.binding;
                // The binding must still exist when this runs. If the state arrives after the view
                // is gone, checkNotNull throws.
                Intrinsics.checkNotNull(localBinding);
                rekindleCardDialogFragment.updateCardCount((RekindleCardFragmentBinding) localBinding, cardState.cardCount);
                break;
            }
            case 2:
                // Only the arrival of the result matters; nothing is read from the Bundle.
                Intrinsics.checkNotNullParameter((Bundle) obj, "it");
                rekindleCardDialogFragment.useCard();
                break;
            default: {
                String errorMsg = (String) obj;
                // Clearing the submitting flag first lets the user try again while the card info
                // is reloaded with a null argument.
                rekindleCardDialogFragment.setSubmitting(false);
                ((RekindleCardViewModel) rekindleCardDialogFragment.getViewModel()).refreshCardInfo(null);
                if (errorMsg == null) {
                    errorMsg = rekindleCardDialogFragment.getString(R.string.message_rekindle_card_use_failed);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(...)");
                }
                ToastUtil.showToast(errorMsg);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
