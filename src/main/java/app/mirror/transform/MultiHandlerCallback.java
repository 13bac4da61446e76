/*
 * Acts as one Handler.Callback whose behaviour is chosen by the type given at construction. target
 * is cast to the object each case expects, so type and target must match or handleMessage throws a
 * ClassCastException. The cases deliver or clear loaded frame targets, react to a record timeout,
 * report a core-service bind timeout, or forward an upload result to a web page as a JavaScript
 * call. Returning true marks a message as handled; returning false lets the Handler run its own
 * handleMessage.
 */
package app.mirror.transform;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.async.CoreBindCallback;
import app.async.CoreServiceConnection;
import app.message.list.AdapterListUpdate;
import app.notice.CallbackRecord;
import app.web.chrome.BridgeReference;
import app.web.chrome.WebViewBridge;
import app.web.script.ScriptRunner;

import java.lang.ref.Reference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiHandlerCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public MultiHandlerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // type selects the handled message: 0 frame target, 1 record timeout, 2 bind timeout, otherwise upload result
    @Override
    public final boolean handleMessage(Message message) {
        switch (type) {
            case 0:
                BitmapCacheEntry bitmapCacheEntry = (BitmapCacheEntry) target;
                int what = message.what;
                if (what == 1) {
                    bitmapCacheEntry.onTargetReady((HandlerBitmapTarget) message.obj);
                    return true;
                } else if (what != 2) {
                    return false;
                } else {
                    HandlerBitmapTarget handlerTarget = (HandlerBitmapTarget) message.obj;
                    // A what of 2 clears the target through the entry's targetManager but returns
                    // false, so the Handler's own handleMessage still runs.
                    bitmapCacheEntry.targetManager.clear(handlerTarget);
                    return false;
                }
            case 1:
                androidx.work.impl.model.i_2 manager = (androidx.work.impl.model.i_2) target;
                Object obj = message.obj;
                if (message.what != 0) {
                    return false;
                }
                CallbackRecord record = (CallbackRecord) obj;
                // The comparison and the call happen inside one synchronized block on manager.a. A
                // record that matches neither held record is ignored, yet the message still counts
                // as handled.
                synchronized (manager.a) {
                    if (((CallbackRecord) manager.c) == record || ((CallbackRecord) manager.d) == record) {
                        manager.k(record, 2);
                    }
                }
                return true;
            case 2:
                if (message == null || message.what != 1001) {
                    return false;
                }
                Log.e("AIDLSrvConnection", "bind core service time out");
                CoreServiceConnection connection = (CoreServiceConnection) target;
                AdapterListUpdate update = connection.listener;
                if (update != null) {
                    ((CoreBindCallback) update.callback).onFailure(8002003);
                }
                return true;
            default:
                BridgeReference bridgeReference = (BridgeReference) target;
                Reference reference = bridgeReference.reference;
                // A cleared reference means the bridge is gone, so the result is dropped while the
                // message is still marked as handled.
                if (reference.get() == null) {
                    return true;
                }
                WebViewBridge nativeWebView = (WebViewBridge) reference.get();
                ScriptRunner runner = nativeWebView.scriptRunner;
                // The ScriptRunner is created once, bound to the container's WebView and a
                // main-looper handler, then cached on the bridge for later results.
                if (runner == null) {
                    WebView webView = nativeWebView.container.webView;
                    runner = new ScriptRunner();
                    runner.webView = webView;
                    runner.handler = new Handler(Looper.getMainLooper());
                    nativeWebView.scriptRunner = runner;
                }
                Object result = message.obj;
                String[] strArr = {result instanceof String ? (String) result : null};
                StringBuilder sb = new StringBuilder("javascript:uploadFileResult(");
                StringBuilder sb2 = new StringBuilder();
                String str = strArr[0];
                // Valid JSON is passed re-serialized, anything else as an escaped string literal
                String json = null;
                if (!TextUtils.isEmpty(str)) {
                    try {
                        if (str.startsWith("[")) {
                            json = new JSONArray(str).toString();
                        } else {
                            json = new JSONObject(str).toString();
                        }
                    } catch (JSONException unused) {
                    }
                }
                // For example, "[1,2]" passes as [1,2] and {"ok":true} passes unchanged. "42"
                // fails the object parse and becomes the quoted string "42". An empty result
                // becomes "" and a non-string result becomes the quoted text "null".
                if (json == null) {
                    sb2.append(JSONObject.quote(String.valueOf(str)));
                } else {
                    sb2.append(json);
                }
                sb.append(sb2.toString());
                sb.append(")");
                // The finished call looks like javascript:uploadFileResult({"ok":true}) and is
                // handed to the runner.
                runner.run(sb.toString());
                return true;
        }
    }
}
