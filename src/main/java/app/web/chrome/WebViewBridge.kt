package app.web.chrome

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.collection.ArrayMap
import com.just.agentweb.AgentWeb
import webcore.IndicatorHolder
import webcore.WebLayoutFactory
import webcore.WebViewController

/**
 * The web page's setup, as WebActivity fills it in: the JavaScript interfaces by name, the web
 * clients (the default ones when [useDefaultClients]), the layout that holds the WebView and the
 * controller of its lifecycle.
 */
class WebViewBridge {
    @JvmField var jsInterfaces: ArrayMap<String, Any>? = null
    @JvmField var jsController: Any? = null
    @JvmField var securityType: AgentWeb.SecurityType = AgentWeb.SecurityType.DEFAULT_CHECK
    @JvmField var webViewClient: WebViewClient? = null
    @JvmField var webChromeClient: WebChromeClient? = null
    @JvmField var interceptUnknownUrl: Boolean = true
    @JvmField var useDefaultClients: Boolean = true
    @JvmField var openPageMode: Int = -1
    @JvmField var permissionInterceptor: Any? = null
    @JvmField var activity: Activity? = null
    @JvmField var eventHandler: Any? = null
    @JvmField var creator: WebLayoutFactory? = null
    @JvmField var indicatorHolder: IndicatorHolder? = null
    @JvmField var webSettings: Any? = null
    @JvmField var webLifeCycle: WebViewController? = null
}
