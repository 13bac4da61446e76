/*
 * Routes clicks to ImagePreviewActivity by kind: kind 1 finishes the activity, and any other kind,
 * including kind 0 used by the page views, toggles the status bar.
 */
package com.app.yuni.home.activity;

import android.view.View;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final ImagePreviewActivity activity;

    public ImagePreviewClickListener(ImagePreviewActivity imagePreviewActivity, int i) {
        this.kind = i;
        this.activity = imagePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ImagePreviewActivity imagePreviewActivity = this.activity;
        switch (i) {
            case 0: {
                imagePreviewActivity.toggleStatusBar();
                return;
            }
            case 1: {
                imagePreviewActivity.finish();
                return;
            }
            default: {
                imagePreviewActivity.toggleStatusBar();
                return;
            }
        }
    }
}
