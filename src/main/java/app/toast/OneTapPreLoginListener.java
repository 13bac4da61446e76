package app.toast;

import com.app.yuni.base.manager.AuthManager;
import com.core.base.ktx.AppLogger;
import com.mobile.auth.gatewayauth.PreLoginResultListener;

/**
 * The one-tap SDK's number pre-fetch listener (it stood in the merged PlatformHelper, whose other
 * members are library internals that stay out of the build): a pre-fetched number marks the SDK
 * ready, so the login route tries the one-tap page.
 */
public final class OneTapPreLoginListener implements PreLoginResultListener {

    @Override
    public void onTokenFailed(String code, String message) {
        AuthManager.sdkInitialized = false;
        String logMessage = "预取号失败: " + code + " - " + message;
        AppLogger.error(AuthManager.INSTANCE, logMessage);
    }

    @Override
    public void onTokenSuccess(String successMessage) {
        AuthManager.sdkInitialized = true;
        String logMessage = "预取号成功: " + successMessage;
        AppLogger.info(AuthManager.INSTANCE, logMessage);
    }
}
