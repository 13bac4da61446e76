package com.app.yuni.welcome

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.welcome.activity.InviteCodeActivity
import com.app.yuni.welcome.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program starts as a launcher starts it (the manifest's launcher activity, the
 * Application, its module hooks, the router), and the welcome gate asks for the privacy agreement
 * first; agreeing, with nobody signed in, goes on to the invite gate. The README's start command
 * runs this class: it prints what the first screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theLauncherAsksForThePrivacyAgreementAndAgreeingOpensTheInviteGate() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        assertEquals(WelcomeActivity::class.java, launcher)

        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as AppCompatActivity
        app.settle()
        println("The first screen shows:")
        app.screenTexts().forEach { println("  $it") }
        app.writePng(File("target/start-screen.png"))

        val dialog = activity.supportFragmentManager.findFragmentByTag("WelcomePrivacyAgreeDialog")!!
        dialog.requireView().findViewById<View>(R.id.tv_confirm_privacy).performClick()
        app.settle()

        assertTrue(SessionManager.isAgreementAccepted())
        val next = shadowOf(context).nextStartedActivity
        assertEquals(InviteCodeActivity::class.java.name, next.component?.className)
        assertEquals("search_idol", next.getStringExtra("welcome_invite_code_next_target"))
        assertTrue(activity.isFinishing)
    }
}
