package app.ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import easing.Interpolation;

/**
 * Moves the indicator drawable between two tabs for a progress fraction f, in one of two ways
 * chosen by mode. Mode 0 changes the horizontal bounds and moves one edge faster than the other.
 * Any other mode swaps the indicator's rect and changes its alpha.
 */
public final class TabIndicatorTransform extends com.google.android.material.tabs.a_2 {
    public final int mode;

    public TabIndicatorTransform(int i) {
        this.mode = i;
    }

    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        switch (this.mode) {
            case 0: {
                // Elastic: the leading edge moves ahead of the trailing edge.
                RectF startRect = com.google.android.material.tabs.a_2.a(tabLayout, view);
                RectF endRect = com.google.android.material.tabs.a_2.a(tabLayout, view2);
                float leftFraction;
                float rightFraction;
                if (startRect.left < endRect.left) {
                    // With a = f·π/2, the trailing edge follows 1 - cos a and the leading edge
                    // follows sin a. At f = 0.5 the leading edge is about 0.707 of the way and the
                    // trailing edge about 0.293, so the indicator stretches mid-move and both meet
                    // the target at f = 1.
                    double angle = f * 3.141592653589793d / 2.0d;
                    leftFraction = (float) (1.0d - Math.cos(angle));
                    rightFraction = (float) Math.sin(angle);
                } else {
                    double angle = f * 3.141592653589793d / 2.0d;
                    leftFraction = (float) Math.sin(angle);
                    rightFraction = (float) (1.0d - Math.cos(angle));
                }
                drawable.setBounds(Interpolation.lerp(leftFraction, (int) startRect.left, (int) endRect.left), drawable.getBounds().top,
                        Interpolation.lerp(rightFraction, (int) startRect.right, (int) endRect.right), drawable.getBounds().bottom);
                return;
            }
            default: {
                // Fade: out over the first half, in on the target tab over the second half.
                RectF rect = com.google.android.material.tabs.a_2.a(tabLayout, !(f < 0.5f) ? view2 : view);
                float alpha = f < 0.5f ? Interpolation.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, f) : Interpolation.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, f);
                drawable.setBounds((int) rect.left, drawable.getBounds().top, (int) rect.right, drawable.getBounds().bottom);
                // Alpha is scaled to 0 to 255 and truncated, so the indicator reaches full alpha
                // only at exactly f = 1.
                drawable.setAlpha((int) (alpha * 255.0f));
                return;
            }
        }
    }
}
