package com.app.yuni.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.home.fragment.AppReviewFragment
import com.app.yuni.home.fragment.HomeFragment
import com.app.yuni.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A tap on the idol matches her tap interaction, reports it (the touch task is done) and asks for a review once. */
@RunWith(RobolectricTestRunner::class)
class HomeIdolTouchTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aTapOnTheIdolCompletesTheTouchTaskAndTheReviewSheetShowsOnce() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        app.settleUntil { app.screenTexts().contains("在首页和TA互动一次") && home.binding!!.flAsset.interactionController.selectedInfo != null }

        tap(home.binding!!.flAsset)
        app.settleUntil { app.screenTexts().contains("已完成") }
        assertTrue(app.screenTexts().contains("已完成"))
        val review = home.childFragmentManager.fragments.filterIsInstance<AppReviewFragment>()
        assertEquals(1, review.size)

        (review.single() as DialogFragment).dismiss()
        app.settle()
        tap(home.binding!!.flAsset)
        app.settle()
        assertTrue(home.childFragmentManager.fragments.none { it is AppReviewFragment })
    }

    /** One finger down and up on [view]; the tap is reported after the double-tap timeout. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }
}
