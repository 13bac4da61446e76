// Stand-in for AgentWeb's WebParentLayout (com.just.agentweb), which no registry serves: a plain
// FrameLayout holding the WebView, with the fields the app sets (a: the error page controller,
// b: the error layout resource, c: the id of the view that reloads) and the error view.
package com.just.agentweb;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebParentLayout extends FrameLayout {
    public Object a;
    public int b;
    public int c = -1;
    private View errorView;

    public WebParentLayout(Context context) {
        super(context);
    }

    public void setErrorView(View view) {
        this.errorView = view;
    }

    public View getErrorView() {
        return errorView;
    }

    /** The WebView that this layout holds, or null before one was added. */
    public WebView getWebView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WebView) {
                return (WebView) getChildAt(i);
            }
        }
        return null;
    }
}
