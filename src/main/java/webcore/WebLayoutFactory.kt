package webcore

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.just.agentweb.WebParentLayout

/**
 * Makes the web page's layout once: a WebParentLayout filling its parent with a WebView inside.
 * [webView] is the WebView made (or one given beforehand).
 */
class WebLayoutFactory {
    @JvmField var created: Boolean = false
    @JvmField var parentLayout: ViewGroup? = null
    @JvmField var mode: Int = 1
    @JvmField var activity: Activity? = null
    @JvmField var enabled: Boolean = true
    @JvmField var webView: WebView? = null

    fun createLayout(): ViewGroup {
        val context = requireNotNull(activity) { "activity" }
        val layout = WebParentLayout(context)
        val web = webView ?: WebView(context).also { webView = it }
        // -1 is MATCH_PARENT both ways.
        layout.addView(web, FrameLayout.LayoutParams(-1, -1))
        return layout
    }
}
