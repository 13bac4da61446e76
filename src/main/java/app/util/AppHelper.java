/*
 * Bundles several unrelated jobs in one class, chosen by an integer type that each constructor
 * sets and that decides what the untyped target and extra slots hold. A type 3 holder carries the
 * home tab's binding and task adapter, which resetView, clearTaskList, bindIntimacy and
 * bindFlashCard cast and fill. Type 12 keeps a mutable HashMap and caches a read-only copy of it.
 * configureWebView replaces target with a WebView's settings, and getInstance lazily creates a
 * shared holder of type 0. Calling a method on a holder of the wrong type fails with a
 * ClassCastException when its slot is cast.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.yuni.home.R;
import com.app.yuni.home.widget.HomeIdolTouchHandler;
import com.app.yuni.home.widget.HomeIdolView;
import com.app.yuni.home.widget.HomeIntimacyProgressView;
import com.app.yuni.libim.HomeFlashImEvent;
import com.app.yuni.message.rong.IdolFlashPayload;

import app.home.adapter.TaskAdapter;
import app.home.binding.HomeFragmentBinding;
import app.home.data.HomeFriendItemEntity;
import app.home.data.HomeIntimacyEntity;
import app.push.HomeHelper;
import androidx.core.graphics.Insets;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.EmptyList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelper {

    /**
     * Shared holder that getInstance creates on its first call.
     */
    public static AppHelper instance;

    /**
     * Set once by a constructor: 1 means two Insets for toString, 3 the home binding and adapter,
     * 4 an application context, 12 a HashMap with its cached copy.
     */
    public final int type;

    public Object target;

    public Object extra;

    /** The home tab's binding while this is its content holder (type 3), else null. */
    public HomeFragmentBinding binding;

    /** The daily task list's adapter while this is the home content holder (type 3), else null. */
    public TaskAdapter taskAdapter;

    /**
     * Leaves target and extra null.
     */
    public AppHelper(int type) {
        this.type = type;
    }

    public AppHelper(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Stores the binding and adapter twice: target and extra are what the home methods cast and
     * read, and the typed fields give direct access to the same objects.
     */
    public AppHelper(HomeFragmentBinding binding, TaskAdapter dailyTaskAdapter) {
        this.type = 3;
        this.target = binding;
        this.extra = dailyTaskAdapter;
        this.binding = binding;
        this.taskAdapter = dailyTaskAdapter;
    }

    /**
     * Keeps the application context instead of the caller's, so the holder does not pin an
     * activity; a null context leaves target null.
     */
    public AppHelper(Context context) {
        this.type = 4;
        this.target = context == null ? null : context.getApplicationContext();
    }

    /**
     * Starts with an empty mutable map in target; extra stays null until getUnmodifiableMap fills
     * it.
     */
    public AppHelper() {
        this.type = 12;
        this.target = new HashMap<>();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only type 1 has its own text, which assumes both slots hold Insets.
        switch (type) {
            case 1:
                return "Bounds{lower=" + ((Insets) target) + " upper=" + ((Insets) extra) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * True when extra is non-null; a non-Boolean value in extra throws on the cast.
     */
    public final boolean hasFlag() {
        return ((Boolean) extra) != null;
    }

    /**
     * Returns the home tab to an empty state: it clears the name, sets progress to 0 of 100,
     * applies HomeHelper's defaults, hides the flash card and clears the idol selection in both
     * the view and its touch handler.
     */
    public final void resetView() {
        HomeFragmentBinding java = (HomeFragmentBinding) target;
        java.tvIdolName.setText("");
        java.progressIntimacy.setProgress(0, 100);
        Context context = java.getRoot().getContext();
        HomeHelper.bindHomeDefaults((HomeFragmentBinding) this.target, context);
        bindFlashCard(null, null);
        HomeIdolView kiss = java.flAsset;
        kiss.selectedId = 0L;
        HomeIdolTouchHandler touchController = kiss.interactionController;
        touchController.selectedId = 0L;
        touchController.selectedInfo = null;
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
        touchController.lastChangeTime = SystemClock.elapsedRealtime();
        kiss.clearSelection();
    }

    /**
     * Drops the adapter's current task, gives it an empty list and hides the list, since 8 is
     * View.GONE.
     */
    public final void clearTaskList() {
        TaskAdapter taskAdapter = (TaskAdapter) extra;
        EmptyList tasks = EmptyList.INSTANCE;
        taskAdapter.task = null;
        taskAdapter.setItems(kotlin.collections.CollectionsKt.toList(tasks));
        View rvTaskList = ((HomeFragmentBinding) target).taskCard.rvTaskList;
        rvTaskList.setVisibility(8);
    }

    /**
     * A null entity only zeroes the bar; the day, level and XP labels keep their previous text.
     */
    public final void bindIntimacy(HomeIntimacyEntity intimacy) {
        HomeFragmentBinding binding = (HomeFragmentBinding) this.target;
        if (intimacy == null) {
            binding.progressIntimacy.setProgress(0, 100);
            return;
        }
        binding.tvAccompanyDay.setText("" + intimacy.getStreakDays() + "");
        binding.tvLevel.setText("" + intimacy.getLevel());
        binding.tvIntimacy.setText(String.valueOf(intimacy.getCurrentLevelProgressXp()));
        // The maximum level shows "Max"; otherwise a delta of 200 shows " /200" beside the current
        // XP.
        binding.tvIntimacyMax.setText(intimacy.isMaxLevel() ? "Max" : " /" + intimacy.getCurrentLevelDeltaXp());
        HomeIntimacyProgressView progressIntimacy = binding.progressIntimacy;
        int currentLevelProgressXp = intimacy.getCurrentLevelProgressXp();
        // Negative values are clamped to zero, so progress -5 with delta 200 becomes
        // setProgress(0, 200).
        if (currentLevelProgressXp < 0) {
            currentLevelProgressXp = 0;
        }
        int currentLevelDeltaXp = intimacy.getCurrentLevelDeltaXp();
        progressIntimacy.setProgress(currentLevelProgressXp, currentLevelDeltaXp >= 0 ? currentLevelDeltaXp : 0);
    }

    /**
     * A null friend hides the card. A friend without a flash message also hides it and returns
     * early; otherwise the name and description are filled from the event, with fallbacks.
     */
    public final void bindFlashCard(HomeFriendItemEntity homeFriend, HomeFlashImEvent event) {
        HomeFragmentBinding java = (HomeFragmentBinding) this.target;
        if (homeFriend == null) {
            View root = java.flashCard.getRoot();
            root.setVisibility(8);
            return;
        }
        boolean isHasFlashMessage = homeFriend.getHasFlashMessage();
        View root2 = java.flashCard.getRoot();
        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = true == isHasFlashMessage ? 0 : 8;
        root2.setVisibility(visibility);
        if (!isHasFlashMessage) {
            return;
        }
        TextView home = java.flashCard.tvFlashIdolName;
        String value = null;
        if (event != null) {
            IdolFlashPayload idolFlashPayload = event.payload;
            if (idolFlashPayload != null) {
                value = idolFlashPayload.getIdolName();
                if (value != null && kotlin.text.StringsKt.isBlank(value)) {
                    value = null;
                }
            }
        }
        // If the payload gave no non-blank name, the friend's own name is used, and a blank one
        // ends as an empty string.
        if (value == null) {
            value = homeFriend.getIdolName();
            if (kotlin.text.StringsKt.isBlank(value)) {
                value = null;
            }
            if (value == null) {
                value = "";
            }
        }
        home.setText(value);
        TextView home2 = java.flashCard.tvFlashDesc;
        String text = null;
        if (event != null) {
            IdolFlashPayload idolFlashPayload = event.payload;
            if (idolFlashPayload != null) {
                text = idolFlashPayload.getText();
                if (text != null && kotlin.text.StringsKt.isBlank(text)) {
                    text = null;
                }
            }
        }
        // The description prefers the payload text, then a non-blank payload title, and finally
        // the home_flash_entry_desc resource.
        if (text == null) {
            String title = null;
            if (event != null) {
                IdolFlashPayload idolFlashPayload = event.payload;
                if (idolFlashPayload != null) {
                    String value3 = idolFlashPayload.getTitle();
                    if (value3 != null && !kotlin.text.StringsKt.isBlank(value3)) {
                        title = value3;
                    }
                }
            }
            if (title != null) {
                text = title;
            } else {
                text = java.getRoot().getContext().getString(R.string.home_flash_entry_desc);
            }
        }
        home2.setText(text);
    }

    /**
     * Overwrites target with the view's settings, so whatever the holder carried before is lost;
     * each setting below is applied through that slot.
     */
    public final void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        this.target = settings;
        settings.setJavaScriptEnabled(true);
        ((WebSettings) target).setSupportZoom(true);
        ((WebSettings) target).setBuiltInZoomControls(false);
        ((WebSettings) target).setSavePassword(false);
        // "connectivity" is Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) webView.getContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        // When connected, -1 (LOAD_DEFAULT) uses normal caching; with no service, no network or no
        // connection, 1 (LOAD_CACHE_ELSE_NETWORK) serves cached pages where they exist.
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
            ((WebSettings) target).setCacheMode(-1);
        } else {
            ((WebSettings) target).setCacheMode(1);
        }
        ((WebSettings) target).setMixedContentMode(1);
        // 2 is View.LAYER_TYPE_HARDWARE.
        webView.setLayerType(2, null);
        ((WebSettings) target).setTextZoom(100);
        ((WebSettings) target).setDatabaseEnabled(true);
        ((WebSettings) target).setAppCacheEnabled(true);
        ((WebSettings) target).setLoadsImagesAutomatically(true);
        ((WebSettings) target).setSupportMultipleWindows(false);
        ((WebSettings) target).setBlockNetworkImage(false);
        ((WebSettings) target).setAllowFileAccess(true);
        ((WebSettings) target).setAllowFileAccessFromFileURLs(false);
        ((WebSettings) target).setAllowUniversalAccessFromFileURLs(false);
        ((WebSettings) target).setJavaScriptCanOpenWindowsAutomatically(true);
        ((WebSettings) target).setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ((WebSettings) target).setLoadWithOverviewMode(false);
        ((WebSettings) target).setUseWideViewPort(false);
        ((WebSettings) target).setDomStorageEnabled(true);
        ((WebSettings) target).setNeedInitialFocus(true);
        ((WebSettings) target).setDefaultTextEncodingName("utf-8");
        ((WebSettings) target).setDefaultFontSize(16);
        ((WebSettings) target).setMinimumFontSize(12);
        ((WebSettings) target).setGeolocationEnabled(true);
        // AgentWeb's cache folder under the app cache directory.
        String cacheDir = webView.getContext().getCacheDir().getAbsolutePath() + File.separator + "agentweb-cache";
        webView.getContext().getCacheDir().getAbsolutePath();
        ((WebSettings) target).setGeolocationDatabasePath(cacheDir);
        ((WebSettings) target).setDatabasePath(cacheDir);
        ((WebSettings) target).setAppCachePath(cacheDir);
        ((WebSettings) target).setAppCacheMaxSize(Long.MAX_VALUE);
        ((WebSettings) target).setUserAgentString(((WebSettings) target).getUserAgentString().concat(" AgentWeb/5.0.0 ").concat(" UCBrowser/11.6.4.950 "));
        ((WebSettings) target).getUserAgentString();
    }

    /**
     * Copies the map on the first call only and returns that copy afterwards, so later changes to
     * the HashMap in target never appear; synchronized so concurrent first calls build a single
     * copy.
     */
    public final synchronized Map getUnmodifiableMap() {
        if ((Map) extra == null) {
            extra = Collections.unmodifiableMap(new HashMap((HashMap) target));
        }
        return (Map) extra;
    }

    /**
     * Checks once without the lock and once inside it, so the holder is created at most once even
     * when threads race on the first call.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper(0);
                }
            }
        }
        return instance;
    }

}
