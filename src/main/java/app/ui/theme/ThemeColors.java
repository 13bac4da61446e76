/*
 * Holds one app-wide accent color as an ARGB int, parsed once at class load.
 */
package app.ui.theme;

import android.graphics.Color;

public abstract class ThemeColors {
    public static final int accentColor = Color.parseColor("#AA8CFF");
}
