/*
 * Listens to the PAG image view and keeps isInteractionPlaying in step with interaction playback.
 * The start and cancel callbacks act only in INTERACTION mode. The end callback hands over to
 * InteractionEndRunnable, which switches back to the base animation.
 */
package com.app.yuni.home.widget;

import org.libpag.PAGImageView;

/**
 * PAG 动画监听，跟踪互动动画的播放状态。
 */
public final class PagAnimationListener implements org.libpag.PAGImageView.PAGImageViewListener {
    public final com.app.yuni.home.widget.HomeIdolView this$0;
    
    public PagAnimationListener(com.app.yuni.home.widget.HomeIdolView p1) {
        this.this$0 = p1;
    }
    
    @java.lang.Override()
    public final void onAnimationEnd(@org.jetbrains.annotations.NotNull()
    org.libpag.PAGImageView view) {
        // Posting defers the switch to a later UI-thread turn; the runnable itself ignores ends
        // that happen outside INTERACTION mode.
        view.post(new InteractionEndRunnable(this$0));
    }
    
    @java.lang.Override()
    public final void onAnimationCancel(@org.jetbrains.annotations.NotNull()
    org.libpag.PAGImageView view) {
        HomeIdolView idolView = this.this$0;
        // A cancel only clears the flag and does not switch back to the base animation.
        if (idolView.displayMode == HomeIdolView.PagDisplayMode.INTERACTION) {
            idolView.isInteractionPlaying = false;
        }
    }
    
    @java.lang.Override()
    public final void onAnimationRepeat(@org.jetbrains.annotations.NotNull()
    org.libpag.PAGImageView view) {
    }
    
    @java.lang.Override()
    public final void onAnimationStart(@org.jetbrains.annotations.NotNull()
    org.libpag.PAGImageView view) {
        HomeIdolView idolView = this.this$0;
        if (idolView.displayMode == HomeIdolView.PagDisplayMode.INTERACTION) {
            idolView.isInteractionPlaying = true;
        }
    }
    
    @java.lang.Override()
    public final void onAnimationUpdate(@org.jetbrains.annotations.NotNull()
    org.libpag.PAGImageView view) {
    }
}
