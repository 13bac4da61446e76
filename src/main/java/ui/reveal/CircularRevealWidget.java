/*
 * Contract for a widget whose d_2 reveal info and scrim color are read and written through
 * CircularRevealProperty and ScrimColorProperty, plus cache, draw and overlay hooks.
 */
package ui.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import ui.reveal.d_2;

public interface CircularRevealWidget {
    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    void draw(Canvas canvas);

    boolean isOpaque();

    int getCircularRevealScrimColor();

    d_2 getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int i);

    void setRevealInfo(d_2 revealInfo);
}
