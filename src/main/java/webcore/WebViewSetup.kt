package webcore

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import app.web.chrome.WebViewBridge

/**
 * Readies the WebView of [bridge] once: JavaScript and DOM storage on, the default clients
 * (unless others are given) and the JavaScript interfaces under their names.
 */
class WebViewSetup {
    @JvmField var isReady: Boolean = false
    @JvmField var bridge: WebViewBridge? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun ready() {
        if (isReady) return
        val web = bridge ?: return
        val webView = web.creator?.webView ?: web.webLifeCycle?.webView ?: return
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val client = web.webViewClient ?: if (web.useDefaultClients) WebViewClient() else null
        if (client != null) webView.webViewClient = client
        val chrome = web.webChromeClient ?: if (web.useDefaultClients) WebChromeClient() else null
        if (chrome != null) webView.webChromeClient = chrome
        web.jsInterfaces?.forEach { (name, target) -> webView.addJavascriptInterface(target, name) }
        isReady = true
    }
}
