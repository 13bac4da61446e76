/*
 * Passes a base context and a theme value straight to the e0_2 constructor.
 */
package app.image.loader;

import android.content.Context;

import androidx.appcompat.app.e0_2;

public final class ThemedContextWrapper extends e0_2 {
    public ThemedContextWrapper(Context base, Object themeResId) {
        super(base, themeResId);
    }
}
