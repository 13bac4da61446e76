package com.app.yuni.home

import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.activity.IdolProfileActivity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.message.activity.ConversationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A followed idol's profile shows her page, intimacy level and spark, her personality's
 * name and tags on the "Yuni TA" tab, and its button opens her chat.
 */
@RunWith(RobolectricTestRunner::class)
class IdolProfileTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aFriendsProfileShowsHerLevelAndSparkAndOpensTheChat() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 3)
        val context = ApplicationProvider.getApplicationContext<App>()
        val activity = openFriendsProfile(context)
        app.settleUntil { app.screenTexts().contains("Lv.1") && app.screenTexts().contains("1天") }
        val texts = app.screenTexts()
        println("idol profile: $texts")
        assertTrue(texts.containsAll(listOf("苏沫", "Lv.1", "1天", "去聊天")))

        activity.binding.llTabYuniTa.performClick()
        app.settleUntil { app.screenTexts().contains("# 唱歌") }
        assertTrue(app.screenTexts().containsAll(listOf("元气满满", "# 元气", "# 唱歌")))

        activity.binding.btnPrimaryAction.performClick()
        val chat = shadowOf(activity).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("idol_inst_501", chat.getStringExtra("message_extra_target_id"))
        assertEquals(501L, chat.getLongExtra("message_extra_idol_instance_id", 0))
    }

    @Test
    fun aFriendStateKnownOnTheDeviceOutlastsAStalePage() {
        // The server doesn't list the follow yet; the home tab opened her as a friend.
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = openFriendsProfile(ApplicationProvider.getApplicationContext<App>())
        app.settleUntil { activity.pageInfo != null }
        assertTrue(activity.pageInfo!!.isFriend)
        assertEquals("去聊天", activity.binding.tvAction.text.toString())
    }

    /** Opens idol 3's profile as the home tab does for the selected friend (HomeLabelHandler). */
    private fun openFriendsProfile(context: App): IdolProfileActivity {
        ToastUtil.navigate(
            "/module_home/IdolProfileActivity",
            "extra_idol_profile_idol_id" to 3L,
            "extra_idol_profile_target_id" to "idol_inst_501",
            "extra_idol_profile_idol_instance_id" to 501L,
            "extra_idol_profile_idol_name" to "苏沫",
            "extra_idol_profile_idol_avatar" to "",
            "extra_idol_profile_is_friend" to true,
        )
        return Robolectric.buildActivity(IdolProfileActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
    }
}
