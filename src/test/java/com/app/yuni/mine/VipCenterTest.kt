package com.app.yuni.mine

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.VipCenterActivity
import com.app.yuni.mine.fragment.AlipayPaymentFragment
import org.junit.Assert.assertEquals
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
 * The VIP centre shows the server's plans and privileges; a plan is picked, subscribing
 * opens the pay sheet and paying orders that plan, which Alipay leaves unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class VipCenterTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun thePlansAndPrivilegesShowAndSubscribeOpensThePaySheetForThePickedPlan() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        ToastUtil.navigate("/module_mine/VipCenterActivity")
        val screen = Robolectric.buildActivity(VipCenterActivity::class.java, shadowOf(context).nextStartedActivity).setup().also { app.screens += it }.get()
        app.settleUntil { screen.planAdapter.itemCount == 3 }
        // A frame, so the lists lay out their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val texts = app.screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("成为会员", "连续包月", "季卡", "年卡", "无限畅聊", "每日20条", "写真制作")))
        // The server marks the monthly plan as the default: its price is on the button, its renewal note shows.
        assertEquals("18元开通", screen.binding.btnSubscribe.text.toString())
        assertTrue(texts.contains("到期自动续费30元/月，可随时取消"))
        assertTrue(texts.contains("《会员自动续费服务协议》"))

        screen.binding.rvPlanCards.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        app.settle(2)
        assertEquals("198元开通", screen.binding.btnSubscribe.text.toString())

        screen.binding.btnSubscribe.performClick()
        app.settle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("PayCoinDialogFragment") as AlipayPaymentFragment
        assertEquals("VIP_YEAR", sheet.requireArguments().getString("sku_code"))

        // Paying by Alipay: the order is made for the plan and Alipay answers unpaid.
        sheet.binding!!.llAlipay.performClick()
        ShadowToast.reset()
        sheet.binding!!.btnPay.performClick()
        app.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("payment unavailable", ShadowToast.getTextOfLatestToast())
        val order = app.server.membership.ordersOf(7).single()
        assertEquals("VIP_YEAR" to "ALIPAY", order.itemCode to order.payChannel)
    }
}
