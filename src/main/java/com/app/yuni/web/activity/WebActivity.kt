/*
 * Shows a web page in a WebView. initView takes the title and URL from intent extras, with
 * fallbacks. It then configures a WebViewBridge with a WebLayoutFactory, places the created layout
 * in the binding's container, wires the error page and a script interface, and loads the URL with
 * per-origin headers. The bridge is stored in agentWeb only at the end of initView. The back
 * callback and the pause, resume and destroy hooks reach the WebView through that field, so before
 * setup finishes they find nothing and do nothing. onDestroy tears the WebView down and clears the
 * field.
 */
package com.app.yuni.web.activity

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import bridge.BridgeController
import com.app.yuni.web.R.string
import com.app.yuni.widget.R.id
import com.core.base.vm.EmptyViewModel
import com.just.agentweb.AgentWeb
import com.just.agentweb.R.layout
import com.just.agentweb.WebParentLayout
import network.ServiceCallback
import app.web.ui.WebActivityBinding
import webcore.ErrorPageController
import webcore.LoadingIndicator
import webcore.WebJsInterface
import webcore.WebLayoutFactory
import app.web.chrome.WebViewBridge
import webcore.WebViewController
import java.lang.ref.WeakReference

class WebActivity : ServiceCallback<WebActivityBinding, EmptyViewModel>() {

    /**
     * Null until initView completes and again after onDestroy, so every reader goes through safe
     * calls.
     */
    private var agentWeb: WebViewBridge? = null

    override fun WebActivityBinding.initView() {
        val backView = root.findViewById<AppCompatImageView>(id.base_iv_back)
        val titleView = root.findViewById<TextView>(id.base_tv_nav_title)
        // The toolbar arrow always closes the screen, while the system back action below first
        // walks the page history.
        backView!!.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(
            this@WebActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val webView = agentWeb?.webLifeCycle?.webView
                    // One followed link means one goBack; with no history, or before agentWeb is
                    // set, the activity finishes.
                    if (webView != null && webView.canGoBack()) webView.goBack() else finish()
                }
            }
        )
        // A blank extra counts as missing, so a title of "  " falls back to the string resource.
        val title = intent.getStringExtra("web_extra_title")?.takeIf { it.isNotBlank() }
            ?: getString(string.web_privacy_title)
        titleView.text = title
        // The URL falls back the same way, to a fixed default page, when the extra is absent or
        // blank.
        val url = intent.getStringExtra("web_extra_url")?.takeIf { it.isNotBlank() }
            ?: "https://h5.example/privacy-policy/"

        val securityType = AgentWeb.SecurityType.DEFAULT_CHECK
        val container: ViewGroup? = binding.flWebContainer
        // -1 is MATCH_PARENT for both dimensions, so the web layout fills the container.
        val params = FrameLayout.LayoutParams(-1, -1)
        val web = WebViewBridge()
        // The bridge holds this map by reference, so the script interface added to it later is
        // still seen by the bridge.
        val jsInterfaces = ArrayMap<String, Any>(0)
        web.jsInterfaces = jsInterfaces
        web.jsController = null
        web.securityType = securityType
        web.webViewClient = null
        web.webChromeClient = null
        web.interceptUnknownUrl = true
        web.useDefaultClients = true
        web.openPageMode = -1
        web.permissionInterceptor = null
        web.activity = this@WebActivity
        web.eventHandler = null
        val creator = WebLayoutFactory()
        creator.created = false
        creator.parentLayout = null
        creator.mode = 1
        creator.activity = this@WebActivity
        creator.enabled = true
        creator.webView = null
        web.creator = creator
        web.indicatorHolder = null
        web.webSettings = null
        web.securityType = securityType
        // The web layout is created once, either as the content view or inside the container
        if (!creator.created) {
            creator.created = true
            // If the container is null, the created layout becomes the whole content view instead
            // of a child of the container.
            if (container == null) {
                creator.parentLayout = creator.createLayout()
                setContentView(creator.parentLayout)
            } else {
                creator.parentLayout = creator.createLayout()
                container.addView(creator.parentLayout, params)
            }
        }
        // Both this loader and the lifecycle controller below read creator.webView after the
        // layout step has run.
        val urlLoader = WebViewController()
        urlLoader.webView = creator.webView
        // Starts empty, so the origin lookup below creates the header entry on this first load.
        val headers: SimpleArrayMap<String, MutableMap<String, String>> = ArrayMap(0)
        Handler(Looper.getMainLooper())
        val webLayout = creator.parentLayout
        // Error page wiring applies only when the created layout is a WebParentLayout; any other
        // type skips it.
        if (webLayout is WebParentLayout) {
            val errorController = ErrorPageController()
            webLayout.a = errorController
            val context = webLayout.context as Activity
            // The flag is checked and set under the controller's lock, so bind runs at most once
            // for this controller.
            synchronized(errorController) {
                if (!errorController.bound) {
                    errorController.bound = true
                    errorController.bind(webLayout, context)
                }
            }
            webLayout.c = -1
            webLayout.b = layout.agentweb_error_page
            webLayout.setErrorView(null)
        }
        val lifeCycle = WebViewController()
        lifeCycle.webView = creator.webView
        web.webLifeCycle = lifeCycle
        web.interceptUnknownUrl = true
        web.useDefaultClients = true
        // Weak references let the bridge and the activity be collected even while the interface
        // object is still reachable.
        val jsInterface = WebJsInterface()
        jsInterface.bridgeRef = null
        jsInterface.activityRef = null
        jsInterface.bridgeRef = WeakReference(web)
        jsInterface.activityRef = WeakReference(this@WebActivity)
        jsInterfaces.put("agentWeb", jsInterface)
        // jsController was set to null above, so a BridgeController is always created here.
        if (web.jsController == null) {
            web.jsController = BridgeController(1)
        }
        val setup = webcore.WebViewSetup()
        setup.isReady = false
        setup.bridge = web
        setup.ready()
        // ready() is retried once, only when the first call left isReady false.
        if (!setup.isReady) {
            setup.ready()
        }

        // Headers are kept per origin (scheme://authority) of the url
        var origin = ""
        run {
            if (TextUtils.isEmpty(url)) {
                origin = url
            } else {
                val uri = try {
                    Uri.parse(url)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@run
                }
                if (!TextUtils.isEmpty(uri.scheme) && !TextUtils.isEmpty(uri.authority)) {
                    origin = uri.scheme + "://" + uri.authority
                }
            }
        }
        val headerMap: MutableMap<String, String>
        if (headers.get(origin) == null) {
            headerMap = ArrayMap(0)
            headers.put(origin, headerMap)
        } else {
            headerMap = headers.get(origin) as MutableMap<String, String>
        }
        urlLoader.loadUrl(url, headerMap)
        // The indicator is shown only for a non-empty url and only when the bridge has an
        // indicator holder.
        if (!TextUtils.isEmpty(url)) {
            val holder = web.indicatorHolder
            if (holder != null) {
                val indicator = holder.indicator as LoadingIndicator?
                indicator?.show()
            }
        }
        // Assigned last, so the back callback and the lifecycle hooks reach the WebView only after
        // setup is done.
        agentWeb = web
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun onPause() {
        val webView = agentWeb?.webLifeCycle?.webView
        if (webView != null) {
            // pauseTimers is process-wide and affects every WebView, not only this one.
            webView.onPause()
            webView.pauseTimers()
        }
        super.onPause()
    }

    override fun onDestroy() {
        val web = agentWeb
        if (web != null) {
            val lifeCycle = web.webLifeCycle
            if (lifeCycle != null) {
                val webView = lifeCycle.webView
                // Timers are resumed first because onPause may have paused them for all WebViews
                // in the process.
                webView?.resumeTimers()
                // Tear the WebView down on the main thread so it does not outlive the activity
                if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                    webView.loadUrl("about:blank")
                    webView.stopLoading()
                    if (webView.handler != null) {
                        webView.handler.removeCallbacksAndMessages(null)
                    }
                    webView.removeAllViews()
                    val parent = webView.parent as ViewGroup?
                    parent?.removeView(webView)
                    webView.webChromeClient = null
                    webView.setWebViewClient(null)
                    webView.tag = null
                    webView.clearHistory()
                    webView.destroy()
                }
            }
        }
        // Cleared even when teardown was skipped because this ran off the main thread.
        agentWeb = null
        super.onDestroy()
    }

    override fun onResume() {
        // The superclass resumes first here, the reverse of onPause, where the WebView pauses
        // before the superclass.
        super.onResume()
        val webView = agentWeb?.webLifeCycle?.webView
        if (webView != null) {
            webView.onResume()
            webView.resumeTimers()
        }
    }
}
