package com.app.yuni.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.web.activity.WebActivity
import com.app.yuni.welcome.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The privacy dialog's policy link opens the web page screen titled for it, loading the policy's address. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun thePrivacyPolicyLinkOpensThePolicyPage() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        app.settle()
        val dialog = welcome.supportFragmentManager.findFragmentByTag("WelcomePrivacyAgreeDialog")!!
        dialog.requireView().findViewById<View>(com.app.yuni.welcome.R.id.tv_privacy_content_3).performClick()
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settle()

        assertTrue(app.screenTexts().contains("隐私条款"))
        val webView = find(web.window.decorView)!!
        assertEquals("https://web.example/privacy-policy/", shadowOf(webView).lastLoadedUrl)
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
