/*
 * Runs on the UI thread after an interaction PAG ends and returns the view to its base animation,
 * or to the placeholder if no base file is loaded.
 */
package com.app.yuni.home.widget;

import org.libpag.PAGFile;

/**
 * 互动动画结束后切回基础动画；没有基础 PAG 时显示占位。
 */
public final class InteractionEndRunnable implements java.lang.Runnable {
    public final com.app.yuni.home.widget.HomeIdolView $this_runCatching;
    
    public InteractionEndRunnable(com.app.yuni.home.widget.HomeIdolView $receiver) {
        this.$this_runCatching = $receiver;
    }
    
    @java.lang.Override()
    public final void run() {
        HomeIdolView view = this.$this_runCatching;
        if (!view.isReleased && view.displayMode == HomeIdolView.PagDisplayMode.INTERACTION) {
            view.isInteractionPlaying = false;
            PAGFile basePag = view.basePagFile;
            view.applyInteractionState(false, false, false);
            // When there is no base file the mode is not switched to BASE before the placeholder
            // is shown.
            if (basePag == null) {
                view.showPlaceholder();
                return;
            }
            view.displayMode = HomeIdolView.PagDisplayMode.BASE;
            view.playPag(basePag, !view.isBaseLooping ? 1 : 0);
        }
    }
}
