/*
 * Static view helpers that forward to one implementation chosen at class load: ViewUtilsApi29 on
 * API 29 or newer, ViewUtilsImpl otherwise. The class also creates the translation-alpha property
 * object.
 */
package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    public static ViewUtilsImpl impl;
    public static final app.property.PropertyCompat TRANSLATION_ALPHA;

    static {
        // impl is public and non-final, so the choice made here can be replaced later.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewUtilsApi29();
        } else {
            impl = new ViewUtilsImpl();
        }
        TRANSLATION_ALPHA = new app.property.PropertyCompat(Float.class, "translationAlpha", 15);
        new app.property.PropertyCompat(Rect.class, "clipBounds", 16);
    }

    public static void setTransitionAlpha(View view, int i) {
        impl.setTransitionAlpha(view, i);
    }

    public static void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        impl.setLeftTopRightBottom(view, i, i2, i3, i4);
    }
}
