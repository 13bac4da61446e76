/*
 * Runs after an interaction PAG load finishes and plays it once if the request is still current.
 * The id, key and state captured at load time must match the view's interaction fields. A failed
 * load is logged and leaves the display as it is. A successful load switches the view to
 * INTERACTION mode, and PagAnimationListener then tracks the start and end of that playback.
 */
package com.app.yuni.home.widget;

import com.core.base.ktx.AppLogger;

import app.home.data.IdolTouchInteractionEntity;

import java.util.Objects;

import org.libpag.PAGFile;

/**
 * 互动 PAG 加载完成后的回调，请求仍有效时播放一次互动动画。
 */
public final class InteractionPagLoadRunnable implements java.lang.Runnable {
    public final com.app.yuni.home.widget.HomeIdolView $this_runCatching;
    public final long $expectedId;
    public final java.lang.String $expectedKey;
    public final java.lang.String $expectedState;
    public final org.libpag.PAGFile $pagFile;
    public final IdolTouchInteractionEntity $actionInfo;
    
    public InteractionPagLoadRunnable(com.app.yuni.home.widget.HomeIdolView $receiver, long $expectedId, java.lang.String $expectedKey, java.lang.String $expectedState, org.libpag.PAGFile $pagFile, IdolTouchInteractionEntity $actionInfo) {
        this.$this_runCatching = $receiver;
        this.$expectedId = $expectedId;
        this.$expectedKey = $expectedKey;
        this.$expectedState = $expectedState;
        this.$pagFile = $pagFile;
        this.$actionInfo = $actionInfo;
    }
    
    @java.lang.Override()
    public final void run() {
        HomeIdolView view = this.$this_runCatching;
        if (!view.isReleased) {
            long requestId = view.interactionRequestId;
            if ($expectedId == requestId) {
                String currentKey = view.interactionPagKey;
                String expectedKey = this.$expectedKey;
                // Any mismatch means a newer interaction request exists, and this result is
                // dropped without touching the loading flag.
                if (Objects.equals(currentKey, expectedKey) && Objects.equals(view.interactionPagState, $expectedState)) {
                    view.isInteractionPagLoading = false;
                    PAGFile pagFile = $pagFile;
                    // On failure the log includes the idol id and action code from the rule; the
                    // mode and the base animation stay as they were.
                    if (pagFile == null) {
                        IdolTouchInteractionEntity actionInfo = this.$actionInfo;
                        AppLogger.log(view,
                                "HomeIdolView \u4e92\u52a8 PAG \u52a0\u8f7d\u5931\u8d25\uff0c\u660e\u661fID=" + actionInfo.getIdolId()
                                + "\uff0c\u52a8\u4f5c\u7f16\u7801=" + actionInfo.getActionCode());
                        return;
                    }
                    view.playingInteractionKey = expectedKey;
                    view.interactionPagFile = pagFile;
                    view.isInteractionPagLoading = false;
                    // isInteractionPlaying stays false here; PagAnimationListener sets it true
                    // once the animation actually starts.
                    view.isInteractionPlaying = false;
                    // The mode is set before playPag so the start callback sees INTERACTION and
                    // InteractionEndRunnable switches back to the base animation afterwards.
                    view.displayMode = HomeIdolView.PagDisplayMode.INTERACTION;
                    view.playPag(pagFile, 1);
                }
            }
        }
    }
}
