package webcore

import android.app.Activity
import app.web.chrome.WebViewBridge
import java.lang.ref.WeakReference

/** The object the page sees as "agentWeb"; it only holds weak references to the page's setup. */
class WebJsInterface {
    @JvmField var bridgeRef: WeakReference<WebViewBridge>? = null
    @JvmField var activityRef: WeakReference<Activity>? = null
}
