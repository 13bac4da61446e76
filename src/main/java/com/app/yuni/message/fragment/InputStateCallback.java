/*
 * Reacts to a Boolean chosen by actionId: 0 forwards it as the voice recorder's cancel state, any
 * other value shows or hides the tvGoBottom label.
 */
package com.app.yuni.message.fragment;

import android.view.View;

import app.message.binding.ConversationFragmentBinding;

import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.libutil.ViewAnimExt;

public final class InputStateCallback implements kotlin.jvm.functions.Function1 {
    public final int actionId;
    public final ConversationFragmentBinding inputPanelHolder;

    public InputStateCallback(ConversationFragmentBinding conversationFragmentBinding, int i) {
        this.actionId = i;
        this.inputPanelHolder = conversationFragmentBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (actionId) {
            case 0:
                this.inputPanelHolder.voiceRecordView.setCancelState(((Boolean) obj).booleanValue());
                break;
            default:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                ConversationFragmentBinding binding = this.inputPanelHolder;
                // True fades the label in over 220 ms, but only when it is not already visible (0
                // is View.VISIBLE), so repeated true values do not restart the fade.
                if (zBooleanValue) {
                    View tvGoBottom = binding.tvGoBottom;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvGoBottom, "tvGoBottom");
                    if (tvGoBottom.getVisibility() != 0) {
                        binding.tvGoBottom.clearAnimation();
                        SFProBodyMediumTextView tvGoBottom2 = binding.tvGoBottom;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvGoBottom2, "tvGoBottom");
                        ViewAnimExt.fadeIn(tvGoBottom2, 220L);
                    }
                } else {
                    // False clears any animation, as the show path does before fading, then hides
                    // the label at once with GONE (8) and no fade.
                    binding.tvGoBottom.clearAnimation();
                    View tvGoBottom3 = binding.tvGoBottom;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvGoBottom3, "tvGoBottom");
                    tvGoBottom3.setVisibility(8);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
