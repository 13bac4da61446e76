/*
 * Completes the emoji panel's opening animation. When the animator ends normally and the panel is
 * still visible, it snaps the panel to full alpha, zero offset and the target height, then runs
 * the completion action. A cancel only sets a flag, because Animator still calls onAnimationEnd
 * after onAnimationCancel, and the flag keeps that end call from finishing the panel.
 */
package app.message.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.app.yuni.message.view.EmojiPanelView;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiPanelAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final InputPanelAction onFinished;
    public final EmojiPanelView panel;
    public final int targetHeight;

    public EmojiPanelAnimatorListener(EmojiPanelView panel, int targetHeight, InputPanelAction onFinished) {
        this.panel = panel;
        this.targetHeight = targetHeight;
        this.onFinished = onFinished;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // 0 is View.VISIBLE. If the panel was hidden while animating, the end callback leaves it
        // alone instead of restoring its height and running the completion.
        if (this.cancelled || this.panel.getVisibility() != 0) {
            return;
        }
        this.panel.setAlpha(1.0f);
        this.panel.setTranslationY(0.0f);
        this.panel.setPanelHeight(this.targetHeight);
        this.onFinished.invoke();
    }
}
