package com.app.yuni.welcome.repo

import app.di.AppComponentImpl
import com.app.yuni.App
import com.app.yuni.AppTestRule
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invite code's redeem, through the app's injection, network stack and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeRedeemTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aCodeRedeemsOnceAndAWrongOrUsedCodeReportsTheServersMessage() = runBlocking {
        val repo = (App.instance.generatedComponent() as AppComponentImpl).create(WelcomeRepo::class.java)
        val code = app.server.createInviteCode()
        val errors = mutableListOf<String?>()

        assertEquals(listOf<Any?>(Unit), repo.redeemMembershipInviteCode(" $code ", "device-1") { errors += it }.toList())
        assertTrue(app.server.isInviteCodeUsed(code))
        assertEquals(emptyList<Any?>(), repo.redeemMembershipInviteCode(code, "device-1") { errors += it }.toList())
        assertEquals(emptyList<Any?>(), repo.redeemMembershipInviteCode("ZZZZZZ", "device-1") { errors += it }.toList())
        assertEquals(2, errors.size)
        assertTrue(errors.all { !it.isNullOrBlank() })
    }
}
