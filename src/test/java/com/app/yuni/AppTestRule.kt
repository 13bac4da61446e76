package com.app.yuni

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.session.SessionManager
import app.session.auth.TokenExpiryHandler
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.BackendServer
import java.io.File

/**
 * What every test that runs the app needs: the stand-in backend started and the app pointed at it,
 * Robolectric's network marked validated (else the app reads only its cache), and a way to see
 * the screen: its texts and a PNG.
 */
class AppTestRule : ExternalResource() {
    val server = BackendServer()

    /** The screens a test opened; closed after it, newest first, so their view models leave the IM's shared flows. */
    val screens = mutableListOf<ActivityController<*>>()

    override fun before() {
        server.start()
        System.setProperty("yuni.api.baseUrl", server.baseUrl)
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // What the manifest's androidx.startup provider does when the app starts on a device.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(ApplicationProvider.getApplicationContext(), Configuration.Builder().build())
        }
    }

    override fun after() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        // The stores are statics that outlive one test's Application.
        SessionManager.clearUser()
        TokenExpiryHandler.handling.set(false)
        SessionManager.deviceStore = null
        SessionManager.sessionStore = null
        server.stop()
        System.clearProperty("yuni.api.baseUrl")
    }

    /** Runs the main looper until the backend's answers have landed and nothing is left to do. */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds (the backend answers on other threads), at most ~5 s. */
    fun settleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The visible texts of every window on screen, top window last. */
    fun screenTexts(): List<String> = windowViews().flatMap { texts(it) }

    /**
     * The shown view [id] in the topmost window that holds one (a popup over a screen). Searched by
     * hand: a popup's decor is a root namespace, which findViewById doesn't enter.
     */
    fun shownView(id: Int): View = windowViews().reversed().firstNotNullOf { find(it, id) }

    private fun find(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }

    /** Draws every window on screen, in order, into one PNG at [file]. */
    fun writePng(file: File) {
        val views = windowViews()
        val base = views.first()
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (view in views) {
            val at = IntArray(2)
            view.getLocationOnScreen(at)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun windowViews(): List<View> =
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown && it.width > 0 }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
