/*
 * Runs a one-tap phone-number login on top of PhoneNumberAuthHelper. init stores the InitConfig
 * and creates and primes the helper. openLoginPage clears the page's earlier registrations,
 * rebuilds its look from the config and requests a login token. handleAuthResult sorts each
 * returned code into a delayed retry, a failure hand-off, a user-close callback or a log line. All
 * state is in public static fields shared process-wide, so the callbacks, activity reference and
 * switch flag this class only reads must be set before results arrive.
 */
package com.app.yuni.base.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.core.view.GravityCompat;

import com.app.yuni.common.R;
import com.app.yuni.mine.activity.LoginErrorHandler;
import com.app.yuni.mine.activity.LoginProxyCallback;
import com.app.yuni.mine.activity.LoginProxyFunctionProvider;
import com.core.base.ktx.AppLogger;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import androidx.core.content.res.ResourcesCompat;

import app.toast.OneTapPreLoginListener;
import identifier.OneTapTokenListener;

import kotlin.jvm.functions.Function0;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.text.StringsKt;

public final class AuthManager {


    /**
     * Only read here, for the debug line in openLoginPage.
     */
    public static boolean sdkInitialized = false;


    public static boolean loginInProgress = false;


    /**
     * Null until init runs; while null, openLoginPage builds nothing and requests no token, and
     * handleAuthResult skips quitLoginPage.
     */
    public static PhoneNumberAuthHelper phoneAuthHelper = null;


    /**
     * Weak, so holding it does not keep a closed Activity alive; a retry needs it to still yield
     * an Activity that is neither finishing nor destroyed.
     */
    public static WeakReference activityRef = null;


    /**
     * Set by init; the 600002 retry needs it non-null and passes it back into openLoginPage.
     */
    public static InitConfig initConfig = null;

    public static LoginProxyCallback authCallback = null;





    /**
     * Receives the code and message when handleAuthResult takes the failure path, before
     * pageHandler runs.
     */
    public static LoginErrorHandler failureCallback = null;





    /**
     * Invoked after a failure, and also passed to openLoginPage as the switch-button click handler
     * on the 600002 retry; while null, that retry is not tried.
     */
    public static LoginProxyFunctionProvider pageHandler = null;





    /**
     * Receives the code and message for the four 700-prefixed codes treated as a user close.
     */
    public static LoginErrorHandler closeCallback = null;





    /**
     * While true, every 700-prefixed code is logged and dropped, so closeCallback does not run.
     */
    public static boolean manualSmsSwitch = false;


    /**
     * Set true before the 600002 retry is scheduled; while true, later 600002 codes take the
     * failure path. Nothing in this class sets it back to false.
     */
    public static boolean retryPending = false;

    /**
     * The methods are instance methods but all state is static; the delayed retry calls back
     * through this instance.
     */
    public static final AuthManager INSTANCE = new AuthManager();

    /**
     * Sets up the one-tap SDK: the helper with its token listener, the SDK key, then the number
     * pre-fetch, whose listener sets sdkInitialized. The login route tries the one-tap page once
     * all three (sdkInitialized, phoneAuthHelper, initConfig) are set.
     */
    public final void init(Context context, InitConfig config) {
        initConfig = config;
        // The application context is passed, so the helper is not handed the caller's Activity.
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(context.getApplicationContext(), new OneTapTokenListener());
        phoneAuthHelper = helper;
        helper.setAuthSDKInfo(config.sdkSecret);
        // Uses preLoginTimeoutMs, 5000 ms as InitConfig defines it.
        helper.accelerateLoginPage(config.preLoginTimeoutMs, new OneTapPreLoginListener());
    }


    /**
     * 处理授权页返回的结果码。
     *
     * @param code    SDK 返回的结果码
     * @param message 结果描述
     */
    public final void handleAuthResult(String code, String message) {
        // code must not be null, or this first equals call throws. 600002 gets one delayed reopen
        // only when retryPending is false, activityRef still holds a live Activity, and both
        // initConfig and pageHandler are set; if any check fails, the code falls through and,
        // since it does not start with 700, takes the failure path below.
        if (code.equals("600002") && !retryPending) {
            Reference ref = activityRef;
            if (ref != null) {
                Activity activity = (Activity) ref.get();
                if (activity != null) {
                    InitConfig config = initConfig;
                    if (config != null) {
                        LoginProxyFunctionProvider provider = pageHandler;
                        if (provider != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            // Set before posting, so a second 600002 arriving during the 350 ms
                            // wait takes the failure path instead of scheduling another retry.
                            retryPending = true;
                            String retryMsg = "授权页可能仍在关闭中，延迟重试拉起: " + code + " - " + message;
                            AppLogger.debug(this, retryMsg);
                            PhoneNumberAuthHelper helper = phoneAuthHelper;
                            if (helper != null) {
                                helper.quitLoginPage();
                            }
                            Window window = activity.getWindow();
                            if (window != null) {
                                View decorView = window.getDecorView();
                                if (decorView != null) {
                                    // After 350 ms, posted through the decor view to the main
                                    // thread, the page is rebuilt with the captured Activity,
                                    // config and pageHandler.
                                    decorView.postDelayed(() -> INSTANCE.openLoginPage(activity, config, provider), 350L);
                                    return;
                                }
                            }
                            // With no window or decor view, nothing is scheduled and no callback
                            // runs, while retryPending stays true.
                            return;
                        }
                    }
                }
            }
        }
        // Any code not starting with 700 (case-sensitive) is a failure, e.g. 600011, or 600002
        // when the retry was not possible; the page is closed, then failureCallback and
        // pageHandler run in that order.
        if (!StringsKt.startsWith(code, "700", false)) {
            AppLogger.error(this, "登录失败: " + code + " - " + message);
            PhoneNumberAuthHelper helper = phoneAuthHelper;
            if (helper != null) {
                helper.quitLoginPage();
            }
            LoginErrorHandler handler = failureCallback;
            if (handler != null) {
                handler.invoke(code, message);
            }
            LoginProxyFunctionProvider provider = pageHandler;
            if (provider != null) {
                provider.invoke();
            }
            return;
        }
        // Checked before the close codes, so during a manual switch to SMS even 700000 does not
        // reach closeCallback.
        if (manualSmsSwitch) {
            String ignoreMsg = "授权页用户操作: " + code + " - " + message + "，当前为主动切短信登录，忽略关闭回调";
            AppLogger.debug(this, ignoreMsg);
            return;
        }
        // Only these four codes count as a user close; any other 700 code, e.g. 700001, is only
        // logged.
        boolean isUserClose = code.equals("700000") || code.equals("700010") ||
                code.equals("700011") || code.equals("700007");
        if (isUserClose) {
            AppLogger.debug(this, "授权页已被用户关闭: " + code + " - " + message);
            LoginErrorHandler handler = closeCallback;
            if (handler != null) {
                handler.invoke(code, message);
            }
        } else {
            String skipMsg = "授权页用户操作: " + code + " - " + message + "，不自动切换短信登录";
            AppLogger.debug(this, skipMsg);
        }
    }

    /**
     * @param activity   当前 Activity，用于获取 Resources 等
     * @param initConfig 初始化配置，含 uiConfig 和 privacyConfig
     * @param clickListener 切换短信登录按钮的点击处理器
     */
    public final void openLoginPage(Activity activity, InitConfig initConfig, Function0 clickListener) {
        // The initConfig parameter shadows the static field and is what this method reads. With a
        // null helper no UI config is built, no custom layout is added and no token is requested;
        // only the debug line is logged.
        PhoneNumberAuthHelper helper = this.phoneAuthHelper;
        UiConfig uiConfig;
        PrivacyConfig privacyConfig;
        if (helper != null) {
            helper.hideLoginLoading();
            // Clearing earlier registrations first means the layout added below is the only one
            // registered when the page is opened again, as on the 350 ms retry.
            helper.removeAuthRegisterXmlConfig();
            helper.removeAuthRegisterViewConfig();
            helper.removePrivacyRegisterXmlConfig();
            helper.closeAuthPageReturnBack(true);
            helper.keepAuthPageLandscapeFullSreen(false);
            uiConfig = initConfig.uiConfig;
            // privacyConfig supplies the lead-in text and two named links of the agreement line.
            // The width below is truncated to whole dp: 1080 px at density 3.0 gives 360, at 2.75
            // gives 392.
            privacyConfig = initConfig.privacyConfig;
            // The dialog spans the full screen width in dp. Height 420 matches the
            // dialogHeightDp that UiConfig hashes.
            int screenWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
            // UI 配置



            AuthUIConfig.Builder uiBuilder = new AuthUIConfig.Builder()
                    .setDialogWidth(screenWidth)
                    .setDialogHeight(420)
                    .setDialogBottom(true)
                    .setTapAuthPageMaskClosePage(true)
                    .setSloganHidden(true).setLogoHidden(true)
                    .setNavHidden(true).setSwitchAccHidden(true)
                    .setLogBtnToastHidden(true)
                    .setNumberColor(Color.BLACK).setNumberSizeDp(22)
                    .setNumberTypeface(ResourcesCompat.getFont(activity, R.font.d_din_pro_600_semi_bold))
                    .setNumFieldOffsetY(128)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.BLACK)
                    .setLogBtnTextSizeDp(16)
                    .setLogBtnHeight(50)
                    .setLogBtnWidth(315)
                    .setLogBtnOffsetY(170)
                    .setLogBtnTypeface(ResourcesCompat.getFont(activity, R.font.kksj))
                    .setLogBtnBackgroundPath("shape_button_bg")
                    .setPrivacyBefore(privacyConfig.privacyBefore)
                    .setAppPrivacyOne(privacyConfig.appPrivacyOneName, privacyConfig.appPrivacyOneUrl)
                    .setAppPrivacyTwo(privacyConfig.appPrivacyTwoName, privacyConfig.appPrivacyTwoUrl)
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setAppPrivacyColor(Color.BLACK, Color.BLUE)
                    .setProtocolGravity(GravityCompat.START)
                    .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)
                    .setPrivacyTextSize(10)
                    .setCheckedImgPath("ic_cb_selected").setUncheckedImgPath("ic_cb_unselected")
                    .setCheckBoxWidth(15).setCheckBoxHeight(15)
                    .setProtocolTypeface(ResourcesCompat.getFont(activity, R.font.sf_pro_display_regular))
                    .setPrivacyOperatorIndex(2)
                    .setPrivacyConectTexts(new String[]{"和", "以及"})
                    .setPrivacyAlertAlignment(Gravity.CENTER)
                    .setPrivacyAlertOffsetY(500)
                    .setPrivacyAlertIsNeedShow(true)
                    .setPrivacyAlertIsNeedAutoLogin(true)
                    .setPrivacyAlertBackgroundColor(Color.WHITE)
                    .setPrivacyAlertMaskIsNeedShow(true)
                    .setPrivacyAlertWidth(280).setPrivacyAlertHeight(200)
                    .setPrivacyAlertCornerRadiusArray(new int[]{16, 16, 16, 16})
                    .setPrivacyAlertTitleContent("用户服务及隐私协议")
                    .setPrivacyAlertTitleOffsetY(30)
                    .setPrivacyAlertContentColor(Color.BLUE)
                    .setPrivacyAlertContentBaseColor(Color.BLACK)
                    .setPrivacyAlertTitleTextSize(16).setPrivacyAlertTitleColor(Color.BLACK)
                    .setPrivacyAlertBefore("已阅读同意")
                    .setPrivacyAlertContentTextSize(13)
                    .setPrivacyAlertBtnContent("同意并继续")
                    .setPrivacyAlertBtnTextColor(Color.BLACK)
                    .setPrivacyAlertBtnTextSize(16)
                    .setPrivacyAlertBtnWidth(315).setPrivacyAlertBtnHeigth(48)
                    .setPrivacyAlertBtnHorizontalMargin(50)
                    .setPrivacyAlertBtnVerticalMargin(32)
                    .setPrivacyAlertBtnBackgroundImgPath("shape_button_bg")
                    .setPrivacyAlertContentMarginLeft(32)
                    .setPrivacyAlertContentMarginRight(32)
                    .setPrivacyAlertContentMarginTop(20)
                    .setPrivacyAlertContentMarginBottom(10)
                    .setPrivacyAlertMaskAlpha(0.3f)
                    .setPrivacyAlertContentHorizontalMargin(12)
                    .setPrivacyAlertTitleTypeface(ResourcesCompat.getFont(activity, R.font.sf_pro_display_regular))
                    .setPrivacyAlertContentTypeface(ResourcesCompat.getFont(activity, R.font.sf_pro_display_regular))
                    .setPrivacyAlertBtnTypeface(ResourcesCompat.getFont(activity, R.font.kksj))
                    .setPrivacyAlertCloseImagPath("ic_close_grey")
                    .setTapPrivacyAlertMaskCloseAlert(false);
            // Both animation names must be non-null and non-blank or neither is applied; the same
            // in/out pair goes to both the enter and the exit setter. The UiConfig defaults are
            // mine_bottom_in and mine_bottom_out.
            String uiConfigAuthPageInAnim = uiConfig.authPageInAnim;
            String uiConfigAuthPageOutAnim = uiConfig.authPageOutAnim;
            if (uiConfigAuthPageInAnim != null && !StringsKt.isBlank(uiConfigAuthPageInAnim) && uiConfigAuthPageOutAnim != null && !StringsKt.isBlank(uiConfigAuthPageOutAnim)) {
                uiBuilder.setAuthPageActIn(uiConfigAuthPageInAnim, uiConfigAuthPageOutAnim);
                uiBuilder.setAuthPageActOut(uiConfigAuthPageInAnim, uiConfigAuthPageOutAnim);
            }
            // A null or blank path leaves the page background unset.
            String uiConfigPageBackgroundPath = uiConfig.pageBackgroundPath;
            if (uiConfigPageBackgroundPath != null && !StringsKt.isBlank(uiConfigPageBackgroundPath)) {
                uiBuilder.setPageBackgroundPath(uiConfigPageBackgroundPath);
            }
            AuthUIConfig authUIConfig = uiBuilder.create();
            helper.setAuthUIConfig(authUIConfig);
        }


        // Read again here because uiConfig is only assigned inside the helper block.
        uiConfig = initConfig.uiConfig;
        Integer uiConfigCustomLayoutResId = uiConfig.customLayoutResId;
        // A custom layout is added only when both its layout id and the switch-view id are set;
        // UiConfig bit 0x10 or 0x20 clears one of them and so drops the layout.
        if (uiConfigCustomLayoutResId != null) {
            int customLayoutResId = uiConfigCustomLayoutResId.intValue();
            Integer uiConfigSwitchLoginViewId = uiConfig.switchLoginViewId;
            if (uiConfigSwitchLoginViewId != null) {
                int switchLoginViewId = uiConfigSwitchLoginViewId.intValue();
                // The delegate wires clickListener to the view with switchLoginViewId once the SDK
                // creates the layout's views.
                AuthRegisterXmlConfig config = new AuthRegisterXmlConfig.Builder()
                        .setLayout(customLayoutResId, new LoginButtonViewDelegate(switchLoginViewId, clickListener))
                        .build();
                PhoneNumberAuthHelper nestedHelper = this.phoneAuthHelper;
                if (nestedHelper != null) {
                    nestedHelper.addAuthRegisterXmlConfig(config);
                }
            }
        }


        // The request below goes ahead whatever this flag's value.
        String message = "SDK 已初始化，预取号状态: " + this.sdkInitialized;
        AppLogger.debug(this, message);

        PhoneNumberAuthHelper authHelper2 = this.phoneAuthHelper;
        if (authHelper2 != null) {
            // Comes last, so the page it opens uses the UI and layout registered above; the
            // timeout is loginTimeoutMs, 5000 ms.
            authHelper2.getLoginToken(activity, initConfig.loginTimeoutMs);
        }
    }

}
