/*
 * Touch listener that swallows every touch on the view it is attached to, whatever its mode.
 */
package com.app.yuni.mirror.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewTouchListener implements View.OnTouchListener {
    public final int mode;

    public SearchViewTouchListener(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true in both branches marks each event as handled, so the view's own
        // onTouchEvent is not called and taps, drags and focus changes never reach it.
        switch (this.mode) {
            case 0:
                return true;
            default:
                int i = com.google.android.material.R.style.Widget_Material3_SearchView;
                return true;
        }
    }
}
