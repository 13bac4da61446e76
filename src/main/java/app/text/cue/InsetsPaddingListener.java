package app.text.cue;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's window-insets padding (it stood in the merged SwitchingHandler, whose other kinds are
 * media3 and library internals that stay out of the build).
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    /**
     * kind 0 sets top padding from the insets. Every other kind sets bottom padding for the
     * keyboard.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (kind) {
            case 0: return onApplyWindowInsets0(view, windowInsets);
            default: return onApplyWindowInsets1(view, windowInsets);
        }
    }
    
    private static WindowInsetsCompat onApplyWindowInsets1(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "v");
        int navHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        // 0.6666667f is about 2/3. With heightPixels 2400 the product is 1600.0008, and the cast
        // gives 1600.
        int maxHeight = (int) (view.getResources().getDisplayMetrics().heightPixels * 0.6666667f);

        // bottom padding covers the part of the keyboard above the navigation bar, capped at two thirds of the screen
        int extraBottom;
        // Example: ime 900, nav 120 gives 780. Ime 100, nav 120 clamps to 0. Ime 2000, nav 120 on
        // a 2400 screen caps at 1600.
        if (imeHeight > 0) {
            extraBottom = imeHeight - navHeight;
            if (extraBottom < 0) extraBottom = 0;
            if (extraBottom > maxHeight) extraBottom = maxHeight;
        } else {
            extraBottom = 0;
        }
        // Replaces the bottom padding instead of adding to it, so repeated inset passes do not
        // accumulate.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), extraBottom);
        return insets;
    }
    
    private static WindowInsetsCompat onApplyWindowInsets0(View view, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(view, "v");
        int i2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // Overwrites only the top padding and keeps the other three sides.
        view.setPadding(view.getPaddingLeft(), i2, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsetsCompat;
    }
}
