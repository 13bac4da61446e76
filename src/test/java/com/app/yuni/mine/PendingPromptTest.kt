package com.app.yuni.mine

import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mine.activity.VipCenterActivity
import com.app.yuni.mine.fragment.TokenRechargeDialogFragment
import com.app.yuni.network.enum_.ResponseExceptionEnum
import org.greenrobot.eventbus.EventBus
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

/**
 * The network layer's NOT_VIP and TOKEN_INSUFFICIENT categories become prompts. NOT_VIP
 * comes first and opens the VIP centre; the token prompt waits, and once the VIP centre is on top
 * the token recharge sheet shows over it.
 */
@RunWith(RobolectricTestRunner::class)
class PendingPromptTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun notVipOpensTheVipCentreThenTheTokenSheetShowsOverIt() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()
        generateSequence { shadowOf(context).nextStartedActivity }.toList()

        EventBus.getDefault().post(ResponseExceptionEnum.TOKEN_INSUFFICIENT)
        EventBus.getDefault().post(ResponseExceptionEnum.NOT_VIP)
        app.settle(2)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(VipCenterActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getBooleanExtra("mine_extra_consume_not_vip_on_close", false))
        assertNull(main.supportFragmentManager.findFragmentByTag("EnergyRechargeDialogFragment"))

        val vip = Robolectric.buildActivity(VipCenterActivity::class.java, opened).setup().get()
        assertTrue(vip.consumeNotVipOnClose)
        app.settleUntil { vip.supportFragmentManager.findFragmentByTag("EnergyRechargeDialogFragment") != null }
        assertTrue(vip.supportFragmentManager.findFragmentByTag("EnergyRechargeDialogFragment") is TokenRechargeDialogFragment)
        val mine = MineApplication.instance!!
        assertFalse(mine.pendingVip)
        assertFalse(mine.pendingToken)
    }
}
