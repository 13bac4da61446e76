package com.app.yuni.message

import android.view.View
import com.app.yuni.AppTestRule
import com.app.yuni.message.fragment.SparkDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's spark opens the spark details: the streak, no tip while the spark is lit, and the multiplier. */
@RunWith(RobolectricTestRunner::class)
class SparkDetailsTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theSparkInAChatOpensItsDetails() {
        val chat = openChatFromTheList(app, app.server.addChatIdol(7, "林夏"))
        val spark = chat.binding.includeToolbar.toolbarIvSpark
        app.settleUntil { spark.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, spark.visibility)
        spark.performClick()
        app.settleUntil { (chat.supportFragmentManager.findFragmentByTag("SparkFragment") as? SparkDetailsFragment)?.binding?.tvStreakDays?.text == "1" }
        val sheet = (chat.supportFragmentManager.findFragmentByTag("SparkFragment") as SparkDetailsFragment).binding!!
        assertEquals("1", sheet.tvStreakDays.text.toString())
        assertEquals(View.GONE, sheet.layoutTipCard.visibility)
        assertEquals("1.0", sheet.sparkProgressView.displayValue)
    }
}
