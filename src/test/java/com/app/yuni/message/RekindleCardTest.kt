package com.app.yuni.message

import android.view.View
import com.app.yuni.AppTestRule
import com.app.yuni.message.fragment.RekindleCardDialogFragment
import com.app.yuni.message.fragment.RekindleGuideDialogFragment
import com.app.yuni.message.fragment.SparkDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A spark gone out is rekindled from its details: the card dialog shows the cards left, its guide uses one, and the spark is lit again. */
@RunWith(RobolectricTestRunner::class)
class RekindleCardTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aCardFromTheGuideRekindlesTheSpark() {
        val rain = app.server.addChatIdol(7, "林夏")
        app.server.home.putSparkOut(7, 1)
        app.server.home.giveRekindleCards(7, 1)
        val chat = openChatFromTheList(app, rain)
        val spark = chat.binding.includeToolbar.toolbarIvSpark
        app.settleUntil { spark.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, spark.visibility)
        spark.performClick()
        val fm = chat.supportFragmentManager
        val sheet = { (fm.findFragmentByTag("SparkFragment") as SparkDetailsFragment).binding!! }
        app.settleUntil { fm.findFragmentByTag("SparkFragment")?.view != null && sheet().layoutTipCard.visibility == View.VISIBLE }
        assertEquals("火花熄灭了，用一张重燃卡重新点亮", sheet().tvSparkTip.text.toString())

        sheet().layoutPropBadge.performClick()
        val card = { fm.findFragmentByTag("RekindleCardFragment") as? RekindleCardDialogFragment }
        app.settleUntil { card()?.binding?.tvCardCount?.text == "剩余 1 张" }
        assertEquals("剩余 1 张", card()!!.binding!!.tvCardCount.text.toString())

        card()!!.binding!!.tvInfoAction.performClick()
        val guide = { card()?.childFragmentManager?.findFragmentByTag("RekindleCardGuide") as? RekindleGuideDialogFragment }
        app.settleUntil { guide()?.binding != null }
        assertEquals(true, guide()!!.binding!!.btnUse.isEnabled)
        guide()!!.binding!!.btnUse.performClick()

        app.settleUntil { card() == null && sheet().layoutTipCard.visibility == View.GONE }
        assertNull(card())
        assertEquals(View.GONE, sheet().layoutTipCard.visibility)
        val state = app.server.home.sparkJson(7, 1)
        assertEquals("LIT", state["state"].asString)
        assertEquals(0, state["rekindleCardCount"].asInt)
    }
}
