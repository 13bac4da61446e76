package com.app.yuni.home

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.activity.AddIdolActivity
import com.app.yuni.home.activity.SearchIdolActivity
import com.app.yuni.libutil.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The idol search splash plays for a while, then opens the add-idol screen and closes. */
@RunWith(RobolectricTestRunner::class)
class SearchIdolTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theSplashHandsOverToTheAddIdolScreen() {
        val context = ApplicationProvider.getApplicationContext<App>()
        ToastUtil.navigate("/module_home/SearchIdolActivity")
        val splash = Robolectric.buildActivity(SearchIdolActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()

        assertFalse(splash.isFinishing)
        // The splash animation ships in the assets, so it shows (and the phone vibrates with it).
        assertEquals(View.VISIBLE, splash.binding.vpIdolPag.visibility)
        assertNull(shadowOf(context).peekNextStartedActivity())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(AddIdolActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
