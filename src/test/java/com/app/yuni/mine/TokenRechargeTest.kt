package com.app.yuni.mine

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mine.fragment.PayResultHandler
import com.app.yuni.mine.fragment.PersonalCenterFragment
import com.app.yuni.mine.fragment.TokenRechargeDialogFragment
import com.app.yuni.mine.fragment.VipCenterFragment
import com.app.yuni.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The token sheet from the personal centre lists the server's packs and the balance; paying
 * for a pack by Alipay creates the order and hands it to Alipay, which answers unpaid: the user is
 * told, and the balance stays. By WeChat, the order's pay parameters go to WeChat, whose answer
 * (cancelled) comes back through the app's entry activity to the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRechargeTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aPackIsOrderedAndAlipayAnswersUnpaid() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { app.screens += it }.get()
        app.settle()
        val centre = main.supportFragmentManager.fragments.filterIsInstance<PersonalCenterFragment>().single()
        centre.binding!!.flToken.performClick()
        app.settleUntil { (centre.childFragmentManager.findFragmentByTag("EnergyRechargeDialogFragment") as? TokenRechargeDialogFragment)?.energyPackAdapter?.itemCount == 4 }
        val sheet = centre.childFragmentManager.findFragmentByTag("EnergyRechargeDialogFragment") as TokenRechargeDialogFragment
        // A frame, so the grid lays out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        app.settleUntil { "剩余能量 0" in app.screenTexts() }
        val texts = app.screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("剩余能量 0", "x60", "x330", "x1100")))

        // The third pack (980 + 120 bonus, 98 yuan), then pay for it by Alipay.
        sheet.binding!!.rvEnergyPacks.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        app.settle(2)
        sheet.binding!!.btnPay.performClick()
        app.settle()
        val pay = sheet.childFragmentManager.findFragmentByTag("TokenRechargePayDialogFragment") as VipCenterFragment
        assertEquals(3L, pay.requireArguments().getLong("token_config_id"))
        pay.binding!!.llAlipay.performClick()
        ShadowToast.reset()
        pay.binding!!.btnPay.performClick()
        app.settleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("payment unavailable", ShadowToast.getTextOfLatestToast())
        assertTrue(pay.binding!!.btnPay.isEnabled)
        assertTrue(app.server.membership.ordersOf(7).single().let { it.itemCode == "TOKEN_980" && it.status == "UNPAID" })

        pay.binding!!.llWechat.performClick()
        ShadowToast.reset()
        pay.binding!!.btnPay.performClick()
        val application = ApplicationProvider.getApplicationContext<App>()
        app.settleUntil { shadowOf(application).peekNextStartedActivity()?.component?.className == WXPayEntryActivity::class.java.name }
        assertEquals(listOf("ALIPAY", "WECHAT"), app.server.membership.ordersOf(7).map { it.payChannel })
        val answer = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(application).nextStartedActivity).create().get()
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast())
        assertTrue(answer.isFinishing && pay.binding!!.btnPay.isEnabled)

        // Pay parameters that don't parse never reach WeChat.
        PayResultHandler(pay.binding!!, pay, "WECHAT").onPayResult(true, "not json", null)
        assertEquals("支付参数解析失败", ShadowToast.getTextOfLatestToast())
        assertNotEquals(WXPayEntryActivity::class.java.name, shadowOf(application).peekNextStartedActivity()?.component?.className)
    }
}
