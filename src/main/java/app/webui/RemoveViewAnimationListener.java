/*
 * When the animation ends, removes the view from the host, calls host.i.b with the stored url,
 * then clears the host's f flag; other animation events are ignored.
 */
package app.webui;

import android.view.animation.Animation;

import com.alipay.sdk.m.x.d_2;
import com.alipay.sdk.m.x.e_2;

public final class RemoveViewAnimationListener extends AnimationListenerAdapter {
    public final d_2 host;
    public final e_2 view;
    public final String url;

    public RemoveViewAnimationListener(d_2 host, e_2 view, String url) {
        this.host = host;
        this.view = view;
        this.url = url;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        e_2 view = this.view;
        d_2 host = this.host;
        host.removeView(view);
        host.i.b(this.url);
        host.f = false;
    }
}
