/*
 * When the animation finishes, calls c() on the target and then clears the host's f flag; start
 * and repeat events are ignored through AnimationListenerAdapter.
 */
package app.webui;

import android.view.animation.Animation;

import com.alipay.sdk.m.x.d_2;
import com.alipay.sdk.m.x.e_2;

public final class AnimationEndListener extends AnimationListenerAdapter {
    public final d_2 host;
    public final e_2 target;

    public AnimationEndListener(d_2 host, e_2 target) {
        this.host = host;
        this.target = target;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.target.c();
        this.host.f = false;
    }
}
