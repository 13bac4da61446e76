package link

import com.app.yuni.libutil.LinkClickListener
import com.app.yuni.libutil.ToastUtil

/**
 * The target of a 《title》 link in a CommonPopup's text: a click opens that agreement in the
 * app's web page (the privacy policy for a title naming 隐私, else the user agreement).
 * [type] and [external] are kept as the popup passes them (1, false: an agreement page shown in
 * the app).
 */
class LinkTarget(val title: String, val type: Int, val external: Boolean) : LinkClickListener {

    override fun onLinkClick() {
        val url = if (title.contains("隐私")) "https://web.example/privacy-policy/"
        else "https://web.example/service-agreement/"
        ToastUtil.navigate("/module_web/WebActivity",
            "web_extra_title" to title,
            "web_extra_url" to url
        )
    }
}
