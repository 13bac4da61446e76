/*
 * Forwards each WebChromeClient callback to the public delegate field when it is set, and falls
 * back to WebChromeClient's own behavior when it is null. The field is read on each call, so
 * assigning or clearing delegate takes effect on the next callback. Eleven overrides are final, so
 * a subclass cannot bypass their null check. The rest stay open, and a subclass override of one of
 * those replaces the forwarding unless it calls super.
 */
package app.web.chrome;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * 作用: 使用委托模式替换WebChromeClient - 代理方案
 */
public abstract class WebChromeClientDelegate extends WebChromeClient {

    /**
     * 委托对象，为null时使用默认实现
     */
    public WebChromeClient delegate = null;

    /**
     * When a delegate is set, its result is returned as is and the base default is skipped, so a
     * null poster from the delegate stays null.
     */
    @Override
    public final Bitmap getDefaultVideoPoster() {
        return null != delegate ? delegate.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return null != delegate ? delegate.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        if (null != delegate) delegate.getVisitedHistory(callback);
        else super.getVisitedHistory(callback);
    }

    @Override
    public final void onCloseWindow(WebView window) {
        if (null != delegate) delegate.onCloseWindow(window);
        else super.onCloseWindow(window);
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (null != delegate) delegate.onConsoleMessage(message, lineNumber, sourceID);
        else super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * A delegate returning true takes on sending resultMsg with the new WebView. Without a
     * delegate, the base class answers false and no window is opened.
     */
    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return null != delegate ? delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * This callback and most of those after it are not final, so a subclass overriding one decides
     * for itself whether the delegate is still consulted.
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (null != delegate) delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        else super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (null != delegate) delegate.onGeolocationPermissionsHidePrompt();
        else super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (null != delegate) delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        else super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        if (null != delegate) delegate.onHideCustomView();
        else super.onHideCustomView();
    }

    /**
     * For the alert, confirm and prompt callbacks, the boolean comes from one source: the delegate
     * when present, otherwise the base class. The base class returns false, so the WebView shows
     * its own dialog.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return null != delegate ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return null != delegate ? delegate.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return null != delegate ? delegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return null != delegate ? delegate.onJsPrompt(view, url, message, defaultValue, result)
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final boolean onJsTimeout() {
        return null != delegate ? delegate.onJsTimeout() : super.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (null != delegate) delegate.onPermissionRequest(request);
        else super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (null != delegate) delegate.onPermissionRequestCanceled(request);
        else super.onPermissionRequestCanceled(request);
    }

    /**
     * This is the only callback here where the base class and the delegate both run for the same
     * event; every other callback picks exactly one of them.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 先执行默认处理，再转发给委托对象
        super.onProgressChanged(view, newProgress);
        if (null != delegate) delegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (null != delegate) delegate.onReceivedIcon(view, icon);
        else super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (null != delegate) delegate.onReceivedTitle(view, title);
        else super.onReceivedTitle(view, title);
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (null != delegate) delegate.onReceivedTouchIconUrl(view, url, precomposed);
        else super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public final void onRequestFocus(WebView view) {
        if (null != delegate) delegate.onRequestFocus(view);
        else super.onRequestFocus(view);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (null != delegate) delegate.onShowCustomView(view, callback);
        else super.onShowCustomView(view, callback);
    }

    /**
     * A delegate that returns true from here takes over filePathCallback and is expected to invoke
     * it. Otherwise the base class returns false.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return null != delegate ? delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * With no delegate, WebChromeClient's default for this overload calls the three-argument
     * onConsoleMessage. That call lands in the final override above, which also finds no delegate,
     * and the result here is false.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return null != delegate ? delegate.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    /**
     * This override is final like ten others, so subclasses cannot intercept the orientation
     * variant. The two-argument onShowCustomView above stays open.
     */
    @Override
    public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (null != delegate) delegate.onShowCustomView(view, requestedOrientation, callback);
        else super.onShowCustomView(view, requestedOrientation, callback);
    }
}
