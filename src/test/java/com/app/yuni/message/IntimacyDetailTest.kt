package com.app.yuni.message

import android.view.View
import app.message.binding.IntimacyPrivilegeItemBinding
import com.app.yuni.AppTestRule
import com.app.yuni.message.activity.IntimacyDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat's intimacy heart opens the intimacy detail, which shows the level, its progress and the level privileges. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class IntimacyDetailTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theHeartInAChatOpensTheIntimacyDetail() {
        val chat = openChatFromTheList(app, app.server.addChatIdol(7, "林夏"))
        chat.binding.includeToolbar.toolbarIvHeart.performClick()
        val detail = Robolectric.buildActivity(IntimacyDetailActivity::class.java, nextStartedActivity()).setup()
        app.screens += detail
        val binding = detail.get().binding
        app.settleUntil { binding.rvPrivileges.childCount == 3 }
        assertEquals("Lv.1", binding.tvLevel.text.toString())
        assertEquals("0/100", binding.tvProgressValue.text.toString())
        val rows = (0 until 3).map { IntimacyPrivilegeItemBinding.bind(binding.rvPrivileges.getChildAt(it)) }
        assertEquals(listOf("每日聊天", "语音通话", "分享照片"), rows.map { it.tvItemDesc.text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.layoutLockState.visibility })
    }
}
