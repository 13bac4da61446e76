/*
 * Keeps a small map of keys to mtxid strings, persisted as one secure preference, and also holds
 * helpers for the home screen. The load, add, remove and save methods are all synchronized on the
 * class, so each read-modify-write runs as one step. The helpers map spark state strings to icon
 * decisions, pick an enum constant from a set, and read the BUILD_CHANNEL manifest metadata. The
 * rest colours the home fragment binding: bindHomeDefaults applies a theme colour through
 * applyHomeThemeColor and then puts back plain icons and default toggle colours.
 */
package app.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import app.home.binding.HomeFragmentBinding;

import app.spark.decision.SparkDisplayDecision;

import util.CommonUtils2;


import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;
import com.app.yuni.libim.spark.SparkIconKind;
import com.app.yuni.libim.spark.SparkState;


import drawables.YuniThemeDrawable;

import androidx.core.graphics.drawable.DrawableCompat;


import kotlin.jvm.internal.Intrinsics;





import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class HomeHelper {
    public static final int DEFAULT_FLAG_A = 0;
    public static final int DEFAULT_FLAG_B = 0;


    // 读取收银台埋点记录
    public static synchronized CashierRecord loadCashierRecord(Context ctx) {
        // Shares the class lock with add, remove and save, so a load inside those methods can't
        // interleave with another thread's write from this class.
        try {
            String json = CommonUtils2.readSecurePreference(ctx, null, CASHIER_STATISTIC_RECORD_KEY, null);
            // A missing or empty stored value and any read failure both give new CashierRecord(3), so
            // callers never get null.
            return TextUtils.isEmpty(json) ? new CashierRecord(3) : new CashierRecord(json);
        } catch (Throwable throwable) {
            // A read failure is logged and never thrown, so callers can't tell a failed read from
            // an empty store.
            Log.w("HomeHelper", throwable);
            return new CashierRecord(3);
        }
    }

    // 按 SparkState 的序号选择图标
    public static SparkDisplayDecision toSparkIcon(String state, boolean isLit) {
        // An unlit spark returns null before the state string is parsed at all.
        if (!isLit) return null;
        // The branches go by declaration position in SparkState, so reordering its constants
        // changes which icon each state gets. Positions 0, 1 and 6 give no icon, and any position
        // past 6 throws NoWhenBranchMatchedException.
        switch (parseSparkState(state).ordinal()) {
            case 0:
            case 1:
            case 6:
                return null;
            case 2:
                return new SparkDisplayDecision(SparkIconKind.LIT);
            case 3:
                return new SparkDisplayDecision(SparkIconKind.REKINDLE);
            case 4:
            case 5:
                return new SparkDisplayDecision(SparkIconKind.EXTINGUISH);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** 解析spark状态 */
    public static SparkState parseSparkState(String state) {
        // The input is trimmed and then uppercased with Locale.ROOT, so " rekindle_window "
        // matches REKINDLE_WINDOW under every device locale.
        String normalized = state != null ? StringsKt.trim(state).toString() : null;
        String key = normalized != null ? normalized.toUpperCase(Locale.ROOT) : null;
        if (key != null) {
            switch (key) {
                case "LIT":
                    return SparkState.LIT;
                case "WAIT_IGNITE":
                    return SparkState.WAIT_IGNITE;
                case "REKINDLE_WINDOW":
                    return SparkState.REKINDLE_WINDOW;
                case "EXTINGUISHED":
                    return SparkState.EXTINGUISHED;
                case "DARK":
                    return SparkState.DARK;
                case "BROKEN":
                    return SparkState.BROKEN;
            }
        }
        // Null, blank and unrecognized strings all land here as UNKNOWN.
        return SparkState.UNKNOWN;
    }

    /**
     * When select is set, primary wins over secondary if both are in entries. A non-null current
     * is returned in place of that pick, unless the pick is primary and current is secondary,
     * which gives null. When select is clear, current is added to entries and the result is the
     * only element, or null. For example, entries {A} with current A gives A, while entries {A}
     * with current B gives null.
     */
    public static final Object selectEnumConstant(Set entries, Enum primary, Enum secondary, Enum current, boolean select) {
        Object selected = null;
        if (select) {
            selected = entries.contains(primary) ? primary : (Enum) (entries.contains(secondary) ? secondary : null);
            if (Intrinsics.areEqual(selected, primary) && Intrinsics.areEqual(current, secondary)) {
                return null;
            }
            return current == null ? selected : current;
        }
        if (current != null) {
            Set withCurrent = CollectionsKt.toSet(SetsKt.plus(entries, current));
            if (withCurrent != null) {
                entries = withCurrent;
            }
        }
        return CollectionsKt.singleOrNull(entries);
    }

    // 清除指定 mtxid 的埋点记录
    public static synchronized void removeCashierRecord(Context ctx, String mtxid) {
        // A null context or an empty mtxid makes the call a no-op.
        if (ctx == null || TextUtils.isEmpty(mtxid)) {
            return;
        }
        CashierRecord record = loadCashierRecord(ctx);
        // With no entries there is nothing to remove, so nothing is written back.
        if (record.a.isEmpty()) {
            return;
        }
        try {
            // The keys are collected first and removed afterwards, because removing from a
            // standard map while iterating its entrySet throws ConcurrentModificationException.
            // Every key whose value equals mtxid is removed, not just the first.
            ArrayList<String> removeKeys = new ArrayList<String>();
            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) record.a.entrySet()) {
                if (mtxid.equals(entry.getValue())) {
                    removeKeys.add(entry.getKey());
                }
            }
            for (String key : removeKeys) {
                record.a.remove(key);
            }
            saveCashierRecord(ctx, record);
            removeKeys.size();
        } catch (Throwable throwable) {
            Log.w("HomeHelper", throwable);
            record.a.size();
            // On failure, the stored record is replaced by a fresh CashierRecord(3), which drops
            // every entry.
            saveCashierRecord(ctx, new CashierRecord(3));
        }
    }

    // 加入收银台埋点记录（mtxid）
    public static synchronized void addCashierRecord(Context ctx, String mtxid, String key) {
        if (ctx == null || TextUtils.isEmpty(mtxid)) {
            return;
        }
        // An empty key is replaced by a random UUID, so each such call adds a new entry instead of
        // overwriting one.
        if (TextUtils.isEmpty(key)) {
            key = UUID.randomUUID().toString();
        }
        CashierRecord record = loadCashierRecord(ctx);
        // The map is cleared only once it holds more than 20 entries, so it grows to at most 21.
        // With 20 entries the put makes 21, and the next add clears the map and leaves 1.
        if (record.a.size() > 20) {
            record.a.clear();
        }
        // Putting an existing key replaces that key's earlier mtxid.
        record.a.put(key, mtxid);
        saveCashierRecord(ctx, record);
    }

    // 保存
    public static synchronized void saveCashierRecord(Context ctx, CashierRecord record) {
        try {
            // The preference key is fixed by CASHIER_STATISTIC_RECORD_KEY. Write failures are only
            // logged, so callers can't tell that the save did not happen.
            CommonUtils2.saveSecurePreference(ctx, null, CASHIER_STATISTIC_RECORD_KEY, record.a());
        } catch (Throwable throwable) {
            Log.w("HomeHelper", throwable);
        }
    }

    /**
     * API 33 and above need the ApplicationInfoFlags overload, and older levels use the int
     * overload. Both pass 128, the value of PackageManager.GET_META_DATA, without which metaData
     * is not filled in.
     */
    public static final String getBuildChannel(Context context) {
        Object channel;
        try {
            ApplicationInfo applicationInfo = Build.VERSION.SDK_INT >= 33 ? context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.ApplicationInfoFlags.of(128L)) : context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Intrinsics.checkNotNull(applicationInfo);
            BaseBundle metaData = applicationInfo.metaData;
            String raw = metaData != null ? metaData.getString("BUILD_CHANNEL") : null;
            if (raw != null) {
                // The channel is trimmed and uppercased, so " beta " becomes "BETA". A blank value
                // becomes null.
                String upper = StringsKt.trim(raw).toString().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                channel = upper.length() > 0 ? upper : null;
            } else {
                channel = null;
            }
        } catch (Throwable th2) {
            // Any throwable, such as the package not being found, becomes a failure value here
            // instead of propagating.
            channel = kotlin.ResultKt.createFailure(th2);
        }
        String result = (String) (!(channel instanceof Result.Failure) ? channel : null);
        // A failure, missing metadata and a blank value all fall back to "DEFAULT".
        return result == null ? "DEFAULT" : result;
    }

    /**
     * Colours the header texts, the toggle arrow, the intimacy progress bar, the ivYuni image and
     * the four action icons with the one theme colour.
     */
    public static void applyHomeThemeColor(final HomeFragmentBinding homeFragmentBinding, Context context, int themeColorInt) {
        homeFragmentBinding.tvIdolName.setTextColor(themeColorInt);
        homeFragmentBinding.tvAccompanyDay.setTextColor(themeColorInt);
        homeFragmentBinding.tvLevel.setTextColor(themeColorInt);
        homeFragmentBinding.tvIntimacy.setTextColor(themeColorInt);
        homeFragmentBinding.tvIntimacyMax.setTextColor(themeColorInt);
        KKSJTextView kksjTextView = homeFragmentBinding.tvFriendHeaderToggle;
        Intrinsics.checkNotNullExpressionValue(kksjTextView, "tvFriendHeaderToggle");
        kksjTextView.setTextColor(themeColorInt);
        Drawable drawable = CommonUtils2.getCompatDrawable(context, R.drawable.home_ic_friend_header_toggle_arrow_theme);
        if (drawable != null) {
            // The drawable is mutated before tinting so the tint stays on this copy and does not
            // reach other users of the same resource's shared state.
            Drawable drawableMutate = drawable.mutate();
            if (drawableMutate != null) {
                Drawable drawableMutate2 = drawableMutate.mutate();
                Intrinsics.checkNotNullExpressionValue(drawableMutate2, "mutate(...)");
                DrawableCompat.setTint(drawableMutate2, themeColorInt);
                kksjTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableMutate2, null);
            }
        }
        homeFragmentBinding.progressIntimacy.setProgressColor(themeColorInt);

        AppCompatImageView yuniImageView = homeFragmentBinding.ivYuni;
        Intrinsics.checkNotNullExpressionValue(yuniImageView, "ivYuni");
        yuniImageView.setImageDrawable(new YuniThemeDrawable(context, themeColorInt));
        SFProBodyLargeTextView tvActionChat = homeFragmentBinding.actionCard.tvActionChat;
        Intrinsics.checkNotNullExpressionValue(tvActionChat, "tvActionChat");
        // The themed resource is passed as colorResId to be tinted, and the white resource is
        // passed as iconResId to be layered on top of it.
        applyActionIcon(tvActionChat, context, themeColorInt, R.drawable.home_ic_go_chat_theme, R.drawable.home_ic_go_chat_white);
        SFProBodyLargeTextView tvActionCall = homeFragmentBinding.actionCard.tvActionCall;
        Intrinsics.checkNotNullExpressionValue(tvActionCall, "tvActionCall");
        applyActionIcon(tvActionCall, context, themeColorInt, R.drawable.home_ic_go_voice_call_theme, R.drawable.home_ic_go_voice_call_white);
        SFProBodyLargeTextView tvActionPhoto = homeFragmentBinding.actionCard.tvActionPhoto;
        Intrinsics.checkNotNullExpressionValue(tvActionPhoto, "tvActionPhoto");
        applyActionIcon(tvActionPhoto, context, themeColorInt, R.drawable.home_ic_go_take_photo_theme, R.drawable.home_ic_go_take_photo_white);
        SFProBodyLargeTextView iconText = homeFragmentBinding.actionCard.tvActionAlbum;
        Intrinsics.checkNotNullExpressionValue(iconText, "tvActionAlbum");
        applyActionIcon(iconText, context, themeColorInt, R.drawable.home_ic_go_album_theme, R.drawable.home_ic_go_album_white);
    }

    /**
     * Compound drawables come back in relative order (start, top, end, bottom), so index 1 is the
     * current top icon. That icon is kept if the colorResId drawable can't be loaded.
     */
    public static void applyActionIcon(TextView tv, Context context, int themeColorInt, int colorResId, int iconResId) {
        Drawable drawable;
        Drawable[] compoundDrawables = tv.getCompoundDrawablesRelative();
        Drawable drawable2 = compoundDrawables[1];
        Drawable drawableCompatDrawable = CommonUtils2.getCompatDrawable(context, colorResId);
        if (drawableCompatDrawable == null) {
            drawable = drawable2;
        } else {
            Drawable drawableMutate = drawableCompatDrawable.mutate();
            Intrinsics.checkNotNullExpressionValue(drawableMutate, "mutate(...)");
            DrawableCompat.setTint(drawableMutate, themeColorInt);
            drawable = drawableMutate;
            Drawable drawableCompatDrawable2 = CommonUtils2.getCompatDrawable(context, iconResId);
            if (drawableCompatDrawable2 != null) {
                Drawable drawableMutate2 = drawableCompatDrawable2.mutate();
                if (drawableMutate2 != null) {
                    // Later layers draw on top, so the untinted icon sits over the tinted
                    // background. If iconResId can't be loaded, only the tinted background is
                    // used.
                    drawable = new LayerDrawable(new Drawable[]{drawableMutate, drawableMutate2});
                }
            }
        }
        // When neither a new drawable nor an existing top icon is available, the view is left as
        // it is.
        if (drawable != null) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    public static void bindHomeDefaults(HomeFragmentBinding homeFragmentBinding, Context context) {
        Intrinsics.checkNotNullParameter(homeFragmentBinding, "binding");
        homeFragmentBinding.topViewBg.setBackgroundResource(com.app.yuni.widget.R.drawable.base_ic_top_bg);
        String text = "#009CE1";

        String hexValue = StringsKt.trim(text).toString();
        // The text is already a fixed colour, and a blank or unparsable value falls back to that
        // same colour.
        String colorText = StringsKt.isBlank(hexValue) ? "#009CE1" : hexValue;
        int colorStates;
        try {
            colorStates = Color.parseColor(colorText);
        } catch (IllegalArgumentException unused) {
            colorStates = Color.parseColor("#009CE1");
        }
        // This must run before the steps below, which overwrite the action icons and the toggle
        // colour it sets. Calling applyHomeThemeColor afterwards would tint them again.
        applyHomeThemeColor(homeFragmentBinding, context, colorStates);
        final AppCompatTextView appCompatTextView = homeFragmentBinding.actionCard.tvActionChat;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvActionChat");
        // This replaces the layered themed icon with the plain chat drawable, and the next three
        // views get the same treatment.
        appCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, CommonUtils2.getCompatDrawable(context, R.drawable.home_ic_go_chat), null, null);
        AppCompatTextView appCompatTextView2 = homeFragmentBinding.actionCard.tvActionCall;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "tvActionCall");
        appCompatTextView2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, CommonUtils2.getCompatDrawable(context, R.drawable.home_ic_go_voice_call), null, null);
        AppCompatTextView appCompatTextView3 = homeFragmentBinding.actionCard.tvActionPhoto;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "tvActionPhoto");
        appCompatTextView3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, CommonUtils2.getCompatDrawable(context, R.drawable.home_ic_go_take_photo), null, null);
        AppCompatTextView appCompatTextView4 = homeFragmentBinding.actionCard.tvActionAlbum;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "tvActionAlbum");
        appCompatTextView4.setCompoundDrawablesRelativeWithIntrinsicBounds(null, CommonUtils2.getCompatDrawable(context, R.drawable.home_ic_go_album), null, null);
        KKSJTextView kksjTextView = homeFragmentBinding.tvFriendHeaderToggle;
        Intrinsics.checkNotNullExpressionValue(kksjTextView, "tvFriendHeaderToggle");
        kksjTextView.setTextColor(context.getColor(R.color.home_friend_header_toggle_default_text));
        // The arrow is set straight from the resource without mutating or tinting, so it shows the
        // drawable's own colours.
        kksjTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, CommonUtils2.getCompatDrawable(context, R.drawable.home_ic_friend_header_toggle_arrow_theme), null);
    }

    /**
     * All cashier records are stored under this key, so changing it leaves existing stored data
     * unread.
     */
    private static final String CASHIER_STATISTIC_RECORD_KEY = "alipay_cashier_statistic_record";
}
