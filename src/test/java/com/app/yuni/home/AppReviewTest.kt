package com.app.yuni.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.home.fragment.AppReviewFragment
import com.app.yuni.home.fragment.HomeFragment
import com.app.yuni.main.activity.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The review sheet that follows the first idol touch: a low score asks for labels, submit sends score and labels, the sheet closes. */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aLowScoreWithALabelIsSubmittedAndTheSheetCloses() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        app.settleUntil { home.binding!!.flAsset.interactionController.selectedInfo != null }
        tap(home.binding!!.flAsset)
        app.settleUntil { home.childFragmentManager.fragments.any { it is AppReviewFragment } }
        val sheet = home.childFragmentManager.fragments.filterIsInstance<AppReviewFragment>().single()
        app.settleUntil { sheet.labelsByScore.isNotEmpty() }

        val b = sheet.binding!!
        assertEquals(View.GONE, b.btnSubmit.visibility)
        b.llScore2.performClick()
        app.settle()
        assertEquals(View.VISIBLE, b.btnSubmit.visibility)
        assertTrue(app.screenTexts().containsAll(listOf("卡顿", "内容少")))
        b.rvLabels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        b.btnSubmit.performClick()
        app.settleUntil { home.childFragmentManager.fragments.none { it is AppReviewFragment } }

        assertTrue(home.childFragmentManager.fragments.none { it is AppReviewFragment })
        val review = app.server.home.reviewsOf(7).single()
        assertEquals(JsonParser.parseString("""{"score":2,"selectedLabelIds":[21],"content":""}"""), review)
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }
}
