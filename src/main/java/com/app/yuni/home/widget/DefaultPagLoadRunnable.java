/*
 * Runs after a base PAG load finishes and installs the result only if the view still wants it. The
 * request id, key and state captured at load time must all equal the view's current basePag
 * fields, otherwise the result is dropped. On success the file is stored, and it is played at once
 * unless an interaction animation is on screen.
 */
package com.app.yuni.home.widget;

import com.core.base.ktx.AppLogger;

import java.util.Objects;

import org.libpag.PAGFile;

/**
 * 默认主视觉 PAG 加载完成后的回调，请求仍有效时切换到基础动画。
 */
public final class DefaultPagLoadRunnable implements java.lang.Runnable {
    public final com.app.yuni.home.widget.HomeIdolView $this_runCatching;
    public final long $expectedId;
    public final java.lang.String $expectedKey;
    public final java.lang.String $expectedState;
    public final org.libpag.PAGFile $pagFile;
    
    public DefaultPagLoadRunnable(com.app.yuni.home.widget.HomeIdolView $receiver, long $expectedId, java.lang.String $expectedKey, java.lang.String $expectedState, org.libpag.PAGFile $pagFile) {
        this.$this_runCatching = $receiver;
        this.$expectedId = $expectedId;
        this.$expectedKey = $expectedKey;
        this.$expectedState = $expectedState;
        this.$pagFile = $pagFile;
    }
    
    @java.lang.Override()
    public final void run() {
        HomeIdolView view = this.$this_runCatching;
        if (!view.isReleased) {
            long requestId = view.basePagRequestId;
            // All three values must match; a newer request changes at least one of them, and then
            // this stale result is ignored and isBasePagLoading is left as the newer request set
            // it.
            if ($expectedId == requestId && Objects.equals(view.basePagKey, $expectedKey)
                    && Objects.equals(view.basePagState, $expectedState)) {
                view.isBasePagLoading = false;
                PAGFile pagFile = this.$pagFile;
                // A failed load clears basePagFile, so InteractionEndRunnable later shows the
                // placeholder instead of replaying an old file.
                if (pagFile == null) {
                    view.basePagFile = null;
                    AppLogger.log(view,
                            "HomeIdolView \u9ed8\u8ba4\u4e3b\u89c6\u89c9 PAG \u52a0\u8f7d\u5931\u8d25\uff0cselectedId="
                            + view.selectedId);
                    view.showPlaceholder();
                    return;
                }
                view.basePagFile = pagFile;
                // During an interaction the file is only stored; InteractionEndRunnable plays it
                // when the interaction ends.
                if (view.displayMode != HomeIdolView.PagDisplayMode.INTERACTION) {
                    view.displayMode = HomeIdolView.PagDisplayMode.BASE;
                    view.playPag(pagFile, !view.isBaseLooping ? 1 : 0);
                }
            }
        }
    }
}
