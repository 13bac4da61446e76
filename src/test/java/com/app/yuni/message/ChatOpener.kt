package com.app.yuni.message

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.fragment.ConversationListFragment
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signs in user 7, lets [idol] say [line], taps its row on the messages tab and opens the chat; the screens go into `app.screens`. */
fun openChatFromTheList(app: AppTestRule, idol: String, line: String = "你好"): ConversationActivity {
    SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { app.screens += it }.get()
    app.settleUntil { RongCoreClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
    app.server.idolSays(idol, 7, line)
    main.binding.bottomTab.selectedTab = 1
    val rows = main.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single().binding!!.includeContent.baseBodyRv
    app.settleUntil { rows.childCount == 1 }
    rows.getChildAt(0).performClick()
    return Robolectric.buildActivity(ConversationActivity::class.java, nextStartedActivity()).setup().also { app.screens += it }.get()
}

fun nextStartedActivity(): Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
