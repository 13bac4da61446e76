/*
 * Handles clicks on the conversation input panel's buttons, with kind choosing the button. kind 0
 * toggles voice and text input, 1 opens photos, 2 toggles the emoji panel, 3 switches from the
 * emoji panel back to the keyboard, and any other value opens the camera. It reads and writes the
 * panel view's state flags (voiceMode, keyboardVisible, extraPanelOpen, emojiPanelOpen). The emoji
 * panel is opened through an animator with EmojiPanelUpdateListener and
 * EmojiPanelAnimatorListener, and the completion is an InputPanelAction of kind 2, which reports
 * the panel as visible. Each callback is an optional panel field read at click time, and an unset
 * one skips only that step.
 */
package app.message.effects;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.app.yuni.message.fragment.PermissionActionCallback;
import com.app.yuni.message.view.ConversationInputEditText;
import com.app.yuni.message.view.ConversationInputPanelView;
import com.app.yuni.message.view.EmojiPanelView;

import actions.DelayedAction;
import app.message.binding.ChatInputBinding;
import app.message.binding.ConversationInputPanelBinding;
import permission.AudioPermissionHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;

public final class InputPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationInputPanelView panelView;

    public InputPanelClickListener(ConversationInputPanelView conversationInputPanelView, int i) {
        this.kind = i;
        this.panelView = conversationInputPanelView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AtomicLong clickTime = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                // voiceMode is flipped before the branch, so z true means the user is now entering
                // voice mode.
                boolean z = !this.panelView.voiceMode;
                ConversationInputPanelView conversationInputPanelView = this.panelView;
                conversationInputPanelView.voiceMode = z;
                if (z) {
                    // Entering voice mode first closes the emoji panel. It then swaps the text
                    // field for the record button (8 is GONE, 0 is VISIBLE), updates the mic state
                    // and hides the keyboard.
                    conversationInputPanelView.hideEmojiPanel();
                    PermissionActionCallback voiceCallback = conversationInputPanelView.voiceListener;
                    // voiceListener returns a Boolean. locationListener runs only when
                    // voiceListener is set and returns false.
                    if (voiceCallback != null && !((Boolean) voiceCallback.invoke())) {
                        PermissionActionCallback locationCallback = conversationInputPanelView.locationListener;
                        if (locationCallback != null) {
                            locationCallback.invoke();
                        }
                    }
                    ChatInputBinding chatInputBinding = conversationInputPanelView.binding.includeInput;
                    chatInputBinding.etInput.setVisibility(8);
                    chatInputBinding.btnVoiceRecord.setVisibility(0);
                    conversationInputPanelView.updateMicState();
                    conversationInputPanelView.hideKeyboard(conversationInputPanelView.findFocus());
                    return;
                }
                // Leaving voice mode is handed entirely to showTextInput.
                conversationInputPanelView.showTextInput();
                return;
            case 1:
                AtomicLong clickTime2 = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                // The emoji panel is closed before the photo callback runs, so the picker does not
                // open over it.
                this.panelView.hideEmojiPanel();
                PermissionActionCallback photoCallback = this.panelView.photoListener;
                if (photoCallback != null) {
                    photoCallback.invoke();
                    return;
                }
                return;
            case 2:
                AtomicLong clickTime3 = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                ConversationInputPanelView conversationInputPanelView2 = this.panelView;
                ConversationInputPanelBinding conversationInputPanelBinding = conversationInputPanelView2.binding;
                // While the emoji panel is already visible, this button acts as a toggle back to
                // the keyboard. It sets extraPanelOpen, focuses the field, and posts a
                // DelayedAction of kind 7, which runs only after the current click has finished.
                if (conversationInputPanelBinding.emojiPanelView.getVisibility() == 0) {
                    conversationInputPanelView2.extraPanelOpen = true;
                    ConversationInputEditText conversationInputEditText = conversationInputPanelBinding.includeInput.etInput;
                    Intrinsics.checkNotNullExpressionValue(conversationInputEditText, "etInput");
                    conversationInputEditText.requestFocus();
                    conversationInputEditText.post(new DelayedAction(7, conversationInputPanelView2, conversationInputEditText));
                    return;
                }
                // Opening the emoji panel from voice mode first restores the text input.
                if (conversationInputPanelView2.voiceMode) {
                    conversationInputPanelView2.showTextInput();
                }
                // Keyboard visibility is captured before anything below hides the keyboard, and it
                // decides between the animated and instant opening branches.
                boolean z2 = conversationInputPanelView2.keyboardVisible;
                EmojiPanelView emojiPanelView = conversationInputPanelBinding.emojiPanelView;
                // The default height is 280 dp in pixels, for example 840 px at density 3.0. A
                // positive getInputState() value replaces it. A negative result is clamped to 0,
                // and a height of 0 hides the panel instead of opening it.
                int panelHeight = (int) (conversationInputPanelView2.getResources().getDisplayMetrics().density * 280);
                int i = conversationInputPanelView2.getInputState();
                if (i > 0) {
                    panelHeight = i;
                }
                InputPanelAction onShown = new InputPanelAction(conversationInputPanelView2, 2);
                if (panelHeight < 0) {
                    panelHeight = 0;
                }
                if (panelHeight == 0) {
                    emojiPanelView.hidePanel();
                } else if (emojiPanelView.getVisibility() == 0 && emojiPanelView.getHeight() > 0) {
                    emojiPanelView.cancelAnimator();
                    emojiPanelView.setAlpha(1.0f);
                    emojiPanelView.setTranslationY(0.0f);
                    emojiPanelView.setPanelHeight(panelHeight);
                    onShown.invoke();
                } else if (!z2) {
                    // Slide the panel in from below while growing it to the target height
                    emojiPanelView.cancelAnimator();
                    // The panel starts visible but fully transparent, 18 dp below its resting
                    // place (54 px at density 3.0) and 0 px tall. The animator then grows the
                    // height from 0 to panelHeight over 220 ms, slowing near the end.
                    // EmojiPanelAnimatorListener then snaps it to the final state and runs
                    // onShown, unless the animation was cancelled.
                    emojiPanelView.setVisibility(0);
                    emojiPanelView.setAlpha(0.0f);
                    float offset = emojiPanelView.getResources().getDisplayMetrics().density * 18;
                    emojiPanelView.setTranslationY(offset);
                    emojiPanelView.setPanelHeight(0);
                    ValueAnimator animator = ValueAnimator.ofInt(0, panelHeight);
                    animator.setDuration(220L);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addUpdateListener(new EmojiPanelUpdateListener(emojiPanelView, offset));
                    animator.addListener(new EmojiPanelAnimatorListener(emojiPanelView, panelHeight, onShown));
                    animator.start();
                    // The running animator is kept on the panel view, and each opening branch
                    // above calls cancelAnimator before changing the panel.
                    emojiPanelView.animator = animator;
                } else {
                    // When the keyboard was showing, the panel appears at full size at once
                    // instead of sliding in.
                    emojiPanelView.cancelAnimator();
                    emojiPanelView.setAlpha(1.0f);
                    emojiPanelView.setTranslationY(0.0f);
                    emojiPanelView.setPanelHeight(panelHeight);
                    emojiPanelView.setVisibility(0);
                    onShown.invoke();
                }
                // Focus leaves the text field whichever branch ran. emojiPanelOpen is true only
                // when the emoji panel replaced a visible keyboard, and in that case the keyboard
                // is hidden here.
                conversationInputPanelBinding.includeInput.etInput.clearFocus();
                if (conversationInputPanelView2.keyboardVisible) {
                    conversationInputPanelView2.emojiPanelOpen = true;
                    conversationInputPanelView2.hideKeyboard(conversationInputPanelBinding.includeInput.etInput);
                } else {
                    conversationInputPanelView2.emojiPanelOpen = false;
                }
                return;
            case 3:
                AtomicLong clickTime4 = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                ConversationInputPanelView conversationInputPanelView3 = this.panelView;
                ConversationInputPanelBinding conversationInputPanelBinding2 = conversationInputPanelView3.binding;
                // kind 3 acts only while the emoji panel is visible, with the same steps as the
                // toggle-back case of kind 2. Otherwise the click does nothing.
                if (conversationInputPanelBinding2.emojiPanelView.getVisibility() == 0) {
                    conversationInputPanelView3.extraPanelOpen = true;
                    ConversationInputEditText conversationInputEditText3 = conversationInputPanelBinding2.includeInput.etInput;
                    Intrinsics.checkNotNullExpressionValue(conversationInputEditText3, "etInput");
                    conversationInputEditText3.requestFocus();
                    conversationInputEditText3.post(new DelayedAction(7, conversationInputPanelView3, conversationInputEditText3));
                    return;
                }
                return;
            default:
                AtomicLong clickTime5 = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                // Every kind above 3 falls to the camera callback. No other panel state is
                // changed.
                PermissionActionCallback cameraCallback = this.panelView.cameraListener;
                if (cameraCallback != null) {
                    cameraCallback.invoke();
                    return;
                }
                return;
        }
    }
}
