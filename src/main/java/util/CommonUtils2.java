/*
 * Collects static helpers used across the app. They cover point and corner geometry,
 * API-level-dependent EdgeEffect and Outline calls, and mapping TLS protocol names to okhttp
 * TlsVersion values. Others find the Application behind a Context, tint and layer drawables, write
 * gated log lines, and store preference strings encrypted. The rest parse "key={value}" strings
 * and set up Glide requests. The shared state is the public logging flags and the lazily filled
 * cacheKey, which both preference methods obtain through getCacheKey. Those two methods are
 * synchronized on the class, so a read and a write never run at the same time.
 */
package util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.EdgeEffectCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import app.codec.Base642;
import crypto.TripleDes;
import app.ui.placeholder.ImageLoadFailedDrawable;

import okhttp3.TlsVersion;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public abstract class CommonUtils2 {

    /**
     * mcsLogEnabled is the master switch. A debug line is written only when it and debugEnabled
     * are both true, and an error line only when it and errorEnabled are both true.
     */
    public static boolean mcsLogEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Filled on first use by getCacheKey. Because it is public, assigning it changes the key every
     * later encrypt and decrypt call uses.
     */
    public static String cacheKey = null;

    // ─────────────────────────────────────────────────────────────────────────
    //  Geometry helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Linear interpolation.
     */
    public static float lerp(float start, float stop, float fraction) {
        // A fraction of 0 yields start and 1 yields stop; values outside 0..1 extrapolate. For
        // example, lerp(10, 20, 0.25) = 7.5 + 5 = 12.5.
        return (1f - fraction) * start + fraction * stop;
    }

    /** Distance between two points. */
    public static float distance(float x0, float y0, float x1, float y1) {
        // Math.hypot computes the Euclidean length without overflow or underflow in the
        // intermediate squares.
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    /** Maximum distance from (x, y) to the four corners of a (width × height) rect. */
    public static float maxCornerDistance(float x, float y, float width, float height) {
        float topLeft     = distance(x, y, 0f,    0f);
        float topRight    = distance(x, y, width,  0f);
        float bottomRight = distance(x, y, width,  height);
        float bottomLeft  = distance(x, y, 0f,     height);
        // Returns the largest of the four corner distances. On ties, the later corner's equal
        // value is returned. For example, (0, 0) in a 3 x 4 rect gives 0, 3, 5 and 4, so
        // bottomRight (5) wins.
        if (topLeft     > topRight && topLeft     > bottomRight && topLeft     > bottomLeft)     return topLeft;
        if (topRight    > bottomRight && topRight > bottomLeft)  return topRight;
        if (bottomRight > bottomLeft)                            return bottomRight;
        return bottomLeft;
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  EdgeEffect helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Pulls the edge effect. On API 31+ returns the distance consumed by the effect;
     * on older APIs pulls the effect and returns deltaDistance unchanged.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // On API 31 and later the effect may absorb only part of the pull, and the returned value
        // is the portion it consumed. Older APIs always report the whole delta.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            edgeEffect.onPull(deltaDistance, displacement);
            return deltaDistance;
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Outline / TlsVersion / Application helpers
    // ─────────────────────────────────────────────────────────────────────────

    public static void setConvexPath(Outline outline, Path path) {
        // API levels are checked newest first. API 30 and later go through Outline.setPath with
        // no convexity check. On 29 a rejected path is ignored. Below 29, non-convex paths are
        // skipped before the call.
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException e) {
                // A path that cannot be applied leaves the outline unchanged.
            }
        } else if (path.isConvex()) {
            // Older platforms only accept convex paths.
            outline.setConvexPath(path);
        }
    }

    public static TlsVersion parseTlsVersion(String str) {
        // The hashCode switch only narrows the candidates, and the following equals call confirms
        // the exact name. Only "TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3" and "SSLv3" are accepted,
        // case-sensitively. A null str throws NullPointerException here.
        int hashCode = str.hashCode();
        if (hashCode != 79923350) {
            if (hashCode != 79201641) {
                switch (hashCode) {
                    case -503070503:
                        if (str.equals("TLSv1.1")) {
                            return TlsVersion.TLS_1_1;
                        }
                        break;
                    case -503070502:
                        if (str.equals("TLSv1.2")) {
                            return TlsVersion.TLS_1_2;
                        }
                        break;
                    case -503070501:
                        if (str.equals("TLSv1.3")) {
                            return TlsVersion.TLS_1_3;
                        }
                        break;
                }
            } else if (str.equals("SSLv3")) {
                return TlsVersion.SSL_3_0;
            }
        } else if (str.equals("TLSv1")) {
            return TlsVersion.TLS_1_0;
        }
        // Any other name, including the empty string, ends up here.
        throw new IllegalArgumentException("Unexpected TLS version: " + str);
    }

    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }

        Context baseContext = context;
        // Each pass steps one level down the wrapper chain and checks for an Application. When a
        // base context is neither a ContextWrapper nor an Application, including a null base, the
        // loop ends with IllegalStateException.
        while (true) {
            if (baseContext instanceof ContextWrapper) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
                if (baseContext instanceof Application) {
                    return (Application) baseContext;
                }
            } else {
                throw new IllegalStateException("Could not find an Application in the given context: " + context);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Colour / Drawable helpers
    // ─────────────────────────────────────────────────────────────────────────

    public static int[] withCheckedState(int[] thisArray) {
        // Ensures state_checked is present in a state set without modifying the input. If the
        // array already contains it, the same array is returned. Otherwise the first 0 entry is
        // replaced in a copy, so {a, 0, 0} becomes {a, checked, 0}. With no 0 entry, a copy grows
        // by one, so {a} becomes {a, checked}.
        int length = thisArray.length;
        int i = 0;
        while (i < length) {
            int i2 = thisArray[i];
            if (i2 == android.R.attr.state_checked) {
                return thisArray;
            }
            if (i2 == 0) {
                int[] iArrCopyOf = Arrays.copyOf(thisArray, thisArray.length);
                iArrCopyOf[i] = android.R.attr.state_checked;
                return iArrCopyOf;
            }
            i++;
        }
        int[] iArrCopyOf2 = Arrays.copyOf(thisArray, thisArray.length + 1);
        iArrCopyOf2[thisArray.length] = android.R.attr.state_checked;
        return iArrCopyOf2;
    }

    public static ColorStateList toColorStateList(Drawable drawable) {
        // Only a plain ColorDrawable, and on API 29 and later a ColorStateListDrawable, can be
        // turned into a ColorStateList. Every other drawable yields null, which callers must
        // handle.
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        } else {
            return null;
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        // With no tint list, the original drawable comes back untouched and unmutated.
        if (colorStateList != null) {
            // mutate() keeps the tint changes from reaching drawables that share this one's
            // constant state, so callers must use the returned instance. A null mode leaves the
            // tint mode as it was.
            Drawable mutate = drawable.mutate();
            DrawableCompat.setTintList(mutate, colorStateList);
            if (mode != null) {
                DrawableCompat.setTintMode(mutate, mode);
            }
            return mutate;
        }
        return drawable;
    }

    /**
     * Layers bg centred on top of fg, sized to the given extent (or bg's, then fg's, intrinsic size)
     * and scaled down to fit within fg.
     *
     * @param fg bottom layer
     * @param bg layer drawn centred over fg
     * @return Layer drawable of bg over fg, or the other drawable when one is null
     */
    public static Drawable combineDrawables(Drawable fg, Drawable bg, int iconWidth, int iconHeight) {
        if (fg == null) {
            return bg;
        }
        if (bg == null) {
            return fg;
        }
        // -1 asks for a size derived from the drawables. bg's intrinsic size is tried first. A
        // drawable without an intrinsic size also reports -1, in which case fg's size is used.
        if (iconWidth == -1) {
            iconWidth = bg.getIntrinsicWidth();
            if (iconWidth == -1) {
                iconWidth = fg.getIntrinsicWidth();
            }
        }
        if (iconHeight == -1) {
            iconHeight = bg.getIntrinsicHeight();
            if (iconHeight == -1) {
                iconHeight = fg.getIntrinsicHeight();
            }
        }
        // Scales the icon down to fit inside fg while keeping its aspect ratio. For example, with
        // fg at 48 x 48 and an icon at 96 x 64, the ratio is 1.5, which is at least fg's 1.0.
        // Width becomes 48 and height becomes 48 / 1.5 = 32.
        if (iconWidth > fg.getIntrinsicWidth() || iconHeight > fg.getIntrinsicHeight()) {
            float aspectRatio = iconWidth / (float) iconHeight;
            if (aspectRatio >= fg.getIntrinsicWidth() / (float) fg.getIntrinsicHeight()) {
                iconWidth = fg.getIntrinsicWidth();
                iconHeight = (int) (iconWidth / aspectRatio);
            } else {
                iconHeight = fg.getIntrinsicHeight();
                iconWidth = (int) (aspectRatio * iconHeight);
            }
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{fg, bg});
        // Layer index 1 is bg. Gravity value 17 is Gravity.CENTER, which centres that layer within
        // the bounds.
        layerDrawable.setLayerSize(1, iconWidth, iconHeight);
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }

    public static Drawable getCompatDrawable(Context context, int id) {
        // AppCompatResources also inflates vector drawables on API levels whose framework cannot
        // do so itself.
        return AppCompatResources.getDrawable(context, id);
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Debug / Error logging
    // ─────────────────────────────────────────────────────────────────────────

    public static void logDebug(String msg) {
        // Uses a fixed tag and prefixes every message with "MCS-->".
        if (debugEnabled && mcsLogEnabled) {
            Log.d("mcssdk---", "MCS-->" + msg);
        }
    }

    /**
     * Same as logDebug, but with a caller-supplied tag.
     */
    public static void logDebugTag(String str, String str2) {
        if (debugEnabled && mcsLogEnabled) {
            Log.d(str, "MCS-->" + str2);
        }
    }

    public static void logError(String msg) {
        if (errorEnabled && mcsLogEnabled) {
            Log.e("mcssdk---", "MCS-->" + msg);
        }
    }

    public static void logErrorTag(String str, String str2) {
        if (errorEnabled && mcsLogEnabled) {
            Log.e(str, "MCS-->" + str2);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Encrypted SharedPreferences helpers
    // ─────────────────────────────────────────────────────────────────────────

    public static String getCacheKey(Context context) {
        // The key is built only while cacheKey is null or empty. After that the stored value is
        // reused. Padding with '0' then cutting always yields exactly 24 characters: an
        // 11-character package name gets 13 zeros appended, while a 30-character one is cut to its
        // first 24.
        if (TextUtils.isEmpty(cacheKey)) {
            String packageName;
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable th) {
                Log.w("CommonUtils2", th);
                packageName = "";
            }
            cacheKey = (packageName + "0000000000000000000000000000").substring(0, 24);
        }
        return cacheKey;
    }

    /**
     * Looks up str in the default SharedPreferences, Base64-decodes the value and decrypts it with
     * the cache key and the preference name. It returns null when the entry is missing or empty or
     * cannot be decoded. The default str2 passes through the same decoding when the key is absent,
     * so a non-empty default must already be in stored form or the result is null.
     */
    public static synchronized String readSecurePreference(Context context, Object task, String str, String str2) {
        String str3 = null;
        try {
            String values = PreferenceManager.getDefaultSharedPreferences(context).getString(str, str2);
            if (!TextUtils.isEmpty(values)) {
                try {
                    byte[] bArrD = TripleDes.decrypt(CommonUtils2.getCacheKey(context), str, Base642.decode(values));
                    // Bytes become text with the platform default charset, which matches the
                    // getBytes() call in saveSecurePreference.
                    str3 = new String(bArrD);
                } catch (Exception e) {
                    // Undecryptable values are treated as absent.
                }
            }
            // Warns when a non-empty stored value produced no text, so unreadable entries are
            // logged rather than silently dropped.
            if (!TextUtils.isEmpty(values) && TextUtils.isEmpty(str3)) {
                Log.w("CommonUtils2", "TriDesEncryptError " + str + "," + values);
            }
        } catch (Exception e2) {
            Log.w("CommonUtils2", e2);
        }
        return str3;
    }

    /**
     * Encrypts str2 with the cache key and the preference name, then stores the Base64 text under
     * str. If str2 is null or encryption throws, null is stored. Per the SharedPreferences
     * contract, putString with null removes the entry.
     */
    public static synchronized void saveSecurePreference(Context context, Object task, String str, String str2) {
        String strEncode = null;
        try {
            try {
                byte[] bArrF = TripleDes.encrypt(CommonUtils2.getCacheKey(context), str, str2.getBytes());
                strEncode = Base642.encode(bArrF);
            } catch (Exception e) {
                // A failed encryption stores null.
            }
            if (!TextUtils.isEmpty(str2) && TextUtils.isEmpty(strEncode)) {
                Log.w("CommonUtils2", "TriDesDecryptError " + str);
            }
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(str, strEncode).apply();
        } catch (Throwable th) {
            Log.w("CommonUtils2", th);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Result parsing helpers
    // ─────────────────────────────────────────────────────────────────────────

    /** Returns the value of "key={value}" in a ";"-separated string, or "?" when absent. */
    public static String extractField(String source, String key) {
        try {
            // The key becomes part of the pattern as is, so any characters with regex meaning in
            // it act as pattern syntax. The key must sit at the start or right after a ';'. Group
            // 2 captures up to the first '}', so "a={1};b={2}" with key "b" returns "2".
            Matcher matcher = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(source);
            if (matcher.find()) {
                return matcher.group(2);
            }
            return "?";
        } catch (Throwable th) {
            Log.w("CommonUtils2", th);
            return "?";
        }
    }

    /** Parses "key={value};key={value}" into a map of key to value. */
    public static HashMap parseResult(String result) {
        // Each ';' segment must contain "={" and a later '}'. Otherwise substring throws
        // StringIndexOutOfBoundsException, and an empty input does the same. A value containing
        // ';' is split apart. For a repeated key, the last occurrence wins.
        String[] parts = result.split(";");
        HashMap map = new HashMap<>();
        for (String part : parts) {
            String key = part.substring(0, part.indexOf("={"));
            String prefix = key + "={";
            // The key is everything before the first "={", so the prefix is found at index 0. The
            // value runs from just after "={" to the segment's last '}'. For example, "a={x}" maps
            // "a" to "x".
            int index = part.indexOf(prefix);
            map.put(key, part.substring(prefix.length() + index, part.lastIndexOf("}")));
        }
        return map;
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Bitmap / Glide helpers
    // ─────────────────────────────────────────────────────────────────────────

    /** Builds request options with a bitmap transformation, sized to the view once it has been laid out. */
    public static RequestOptions getBitmapTransformOptions(ImageView imageView) {
        // CenterCrop scales the image to fill the target and crops the overflow.
        CenterCrop bitmapTransform = new CenterCrop();
        RequestOptions options = (RequestOptions) new RequestOptions().transform(bitmapTransform);
        // Before layout the view reports 0 width and height. The override is then skipped, and
        // Glide works out the target size itself.
        if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            BaseRequestOptions override = options.override(imageView.getWidth(), imageView.getHeight());
            return (RequestOptions) override;
        }
        return options;
    }

    public static RequestBuilder<Drawable> buildGlideRequest(RequestManager requestManager, Context context, RequestOptions requestOptions) {
        // The supplied options are applied only when non-null. Otherwise the request keeps the
        // manager's defaults.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(new ImageLoadFailedDrawable(context));
        if (requestOptions != null) {
            requestBuilder = requestBuilder.apply(requestOptions);
        }
        return requestBuilder;
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  EdgeEffect helpers (continued)
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Returns the edge effect's pull distance on API 31+, otherwise 0.
     */
    public static float getEdgeEffectDistance(EdgeEffect edgeEffect) {
        // Below API 31 there is no stretch distance to read, so callers always see 0.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        } else {
            return 0.0f;
        }
    }

}
