package identifier;

import com.app.yuni.base.manager.AuthManager;
import com.app.yuni.mine.activity.LoginProxyCallback;
import com.core.base.ktx.AppLogger;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The one-tap SDK's token listener (it stood in the merged IdentifierClient, whose other members
 * are library internals that stay out of the build): a token signs in, any other answer goes to
 * AuthManager.handleAuthResult.
 */
public final class OneTapTokenListener implements TokenResultListener {

    @Override
    public void onTokenSuccess(String result) {
        // Code 600000 carries the token: the login page is closed before the token goes to the
        // callback. 600001 only means the page opened, so nothing is reported. Any other code goes
        // to handleAuthResult.
        AppLogger.logDebug(AuthManager.INSTANCE, "onTokenSuccess: ".concat(result));
        AuthManager authManager = AuthManager.INSTANCE;
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            if (Intrinsics.areEqual(code, "600000")) {
                String token = json.optString("token");
                AppLogger.logInfo(AuthManager.INSTANCE, "获取 Token 成功");
                PhoneNumberAuthHelper authHelper = AuthManager.phoneAuthHelper;
                if (authHelper != null) {
                    authHelper.quitLoginPage();
                }
                LoginProxyCallback callback = AuthManager.authCallback;
                if (callback != null) {
                    callback.invoke(token);
                }
            } else if (Intrinsics.areEqual(code, "600001")) {
                AppLogger.logInfo(AuthManager.INSTANCE, "授权页已拉起，等待用户操作");
            } else {
                authManager.handleAuthResult(code, failureMessage(json));
            }
        } catch (Exception e) {
            AppLogger.logError(AuthManager.INSTANCE, "解析结果异常: " + e.getMessage());
            String errorMessage = e.getMessage();
            authManager.handleAuthResult("PARSE_ERROR", errorMessage != null ? errorMessage : "解析异常");
        }
    }

    @Override
    public void onTokenFailed(String result) {
        // A missing code is reported as UNKNOWN. Unparsable JSON passes the raw result string on
        // as the message.
        AppLogger.logError(AuthManager.INSTANCE, "onTokenFailed: ".concat(result));
        AuthManager authManager = AuthManager.INSTANCE;
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code", "UNKNOWN");
            authManager.handleAuthResult(code, failureMessage(json));
        } catch (Exception e) {
            authManager.handleAuthResult("UNKNOWN", result);
        }
    }

    /**
     * The answer's trimmed msg, or the default text where it is blank (optString gives "" for a
     * missing msg).
     */
    private static String failureMessage(JSONObject json) {
        String msg = StringsKt.trim((CharSequence) json.optString("msg")).toString();
        return msg.length() > 0 ? msg : "登录失败，请稍后重试";
    }
}
