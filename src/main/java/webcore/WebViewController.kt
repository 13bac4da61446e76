package webcore

import android.webkit.WebView

/** Loads pages into [webView]; WebActivity also reads it for back, pause and teardown. */
class WebViewController {
    @JvmField var webView: WebView? = null

    fun loadUrl(url: String, headers: Map<String, String>) {
        val web = webView ?: return
        if (headers.isEmpty()) web.loadUrl(url) else web.loadUrl(url, headers)
    }
}
