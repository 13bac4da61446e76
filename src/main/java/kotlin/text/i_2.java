package kotlin.text;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;

import app.font.FontCache;

import com.app.yuni.App;
import com.app.yuni.common.font.FontManager;

/**
 * App statics that the build merged into this library package (the stdlib's own member, g, was
 * mapped to ByteStreamsKt.copyTo at its call sites): h() gives the running Application, z(...)
 * sets one of the app's fonts on a TextView.
 */
public final class i_2 {

    private i_2() {
    }

    public static Application h() {
        return App.getInstance();
    }

    /** Sets the font of family, weight and style on textView; keeps its typeface when none loads. */
    public static void z(TextView textView, FontManager.FontFamily family, FontManager.FontWeight weight,
            FontManager.FontStyle style) {
        Typeface typeface = FontCache.getTypeface(textView.getContext(), family, weight, style);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
