package com.app.yuni.welcome.repo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponentImpl
import com.app.yuni.App
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.BackendServer

/** Job 3's redeem, through the app's injection, network stack and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeRedeemTest {

    private val server = BackendServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("yuni.api.baseUrl", server.baseUrl)
        // Robolectric's network is not validated by default, and the app then reads only its cache.
        val cm = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("yuni.api.baseUrl")
    }

    @Test
    fun aCodeRedeemsOnceAndAWrongOrUsedCodeReportsTheServersMessage() = runBlocking {
        val repo = (App.instance.generatedComponent() as AppComponentImpl).create(WelcomeRepo::class.java)
        val code = server.createInviteCode()
        val errors = mutableListOf<String?>()

        assertEquals(listOf<Any?>(Unit), repo.redeemMembershipInviteCode(" $code ", "device-1") { errors += it }.toList())
        assertTrue(server.isInviteCodeUsed(code))
        assertEquals(emptyList<Any?>(), repo.redeemMembershipInviteCode(code, "device-1") { errors += it }.toList())
        assertEquals(emptyList<Any?>(), repo.redeemMembershipInviteCode("ZZZZZZ", "device-1") { errors += it }.toList())
        assertEquals(2, errors.size)
        assertTrue(errors.all { !it.isNullOrBlank() })
    }
}
