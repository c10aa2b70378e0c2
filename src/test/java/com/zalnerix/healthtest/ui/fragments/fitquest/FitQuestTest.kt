package com.zalnerix.healthtest.ui.fragments.fitquest

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.zalnerix.charts.LineChartExt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Fit Quest results (FitQuestFragment, which no screen of the app opens): the last weighing,
 * the weighings' chart, and one row a weighing whose result table opens on tap.
 */
// A tall screen, so the list lays out a row for each weighing.
@Config(qualifiers = "w411dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class FitQuestTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theResultsShowTheLastWeighingTheChartAndATableOnTap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FitQuestFragment()).commitNow()
        AppHost.settle(500)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), listOf("100.9", "65", "19", "52", "01 de julio 2020", "24 de julio 2020").all { it in texts })
        // Weight, muscle, fat and water: a line each over the four weighings.
        val chart = activity.findViewById<LineChartExt>(R.id.line_chart_fit_quest)
        assertEquals(4, chart.data.dataSets.size)
        assertEquals(85.9f, chart.data.dataSets[0].entries.last().y, 0.01f)
        // A row's table stays closed until the row is tapped; the overall result heads it unlisted.
        assertFalse("Lower body strength" in texts)
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_fit_quest)
        assertEquals(4, rows.adapter!!.itemCount)
        rows.getChildAt(0).performClick()
        AppHost.settle(500)
        val opened = AppHost.texts(activity)
        assertTrue(opened.toString(), listOf("Lower body strength", "95", "Cardio", "166").all { it in opened })
    }
}
