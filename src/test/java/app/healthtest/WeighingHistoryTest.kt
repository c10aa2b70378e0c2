package app.healthtest

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.HealthTestRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.charts.LineChartExt
import com.zalnerix.health.ui.activities.WeightHistoryActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The weighing history as the profile's launcher opens it (WeightHistoryActivity, no extras),
 * logged in as the seed's first member: list, chart and tabs by measure, the detail of a weighing,
 * and deleting a hand-entered weighing (scale weighings can't be deleted).
 */
// A tall screen, so the lazy list composes every row under the chart.
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class WeighingHistoryTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var scenario: ActivityScenario<WeightHistoryActivity>
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
        AppHost.loadSettings()
        // As HealthTestLauncher starts it for the WEIGING_HISTORY profile entry.
        scenario = ActivityScenario.launch(Intent(context, WeightHistoryActivity::class.java))
        waitForText("70.6 kg")
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        stopKoin()
        if (::server.isInitialized) server.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun serverWeighings(): List<String> = runBlocking {
        (getKoin().get<HealthTestRepository>().getWeightHistory() as Result.Success).value.history.map { it.id }
    }

    private fun chart(): LineChartExt? {
        var found: LineChartExt? = null
        fun walk(v: View) {
            if (v is LineChartExt) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        scenario.onActivity { walk(it.window.decorView) }
        return found
    }

    @Test
    fun historyShowsEachWeighingNewestFirstWithItsChartAndChangesMeasure() {
        compose.onNodeWithText("Weigh-in history").assertExists()
        val weights = listOf("70.6 kg", "71.1 kg", "71.8 kg", "72.4 kg")
        weights.forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("15/12/2026").assertExists()
        compose.onNodeWithText("19:30").assertExists()
        // The chart draws the last four weighings of the measure.
        assertEquals(4, chart()!!.data.dataSets[0].entries.size)

        compose.onNodeWithText("Body fat").performClick()
        waitForText("20.1%")
        listOf("20.1%", "20.4%", "21%", "21.5%").forEach { compose.onNodeWithText(it).assertExists() }
        assertTrue(compose.onAllNodesWithText("70.6 kg").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theChartDrawsTheNewestFourWeighingsOldestFirst() {
        // Of the five weighings, the oldest (73 kg, October) is left out.
        assertEquals(listOf(72.4f, 71.8f, 71.1f, 70.6f), chart()!!.data.dataSets[0].entries.map { it.y })
    }

    @Test
    fun aWeighingOpensItsDetail() {
        compose.onNodeWithText("14/12/2026").performClick()
        waitForText("Date 14/12/2026 07:58")
        compose.waitForIdle()
        // The headline and the weight row of the detail.
        assertEquals(2, compose.onAllNodesWithText("71.1 kg").fetchSemanticsNodes().size)
        compose.onNodeWithText("Body fat").assertExists()
        // A scale weighing (type 1) offers no delete button.
        assertTrue(compose.onAllNodesWithText("Delete").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aHandEnteredWeighingIsDeletedAfterConfirming() {
        // The options of the newest row (w-4, entered by hand).
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Delete").performClick()
        waitForText("Yes")
        compose.onNodeWithText("Yes").performClick()
        // The history loads again (a spinner meanwhile) without the deleted weighing.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("70.6 kg").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("71.1 kg").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(listOf("w-1", "w-2", "w-3", "w-5"), serverWeighings())
    }

    @Test
    fun aDeleteTheServerRefusesShowsTheErrorDialog() {
        // The weighing is gone from the server (deleted elsewhere) before the member confirms.
        runBlocking { getKoin().get<HealthTestRepository>().deleteWeight("w-4") }
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Delete").performClick()
        waitForText("Yes")
        compose.onNodeWithText("Yes").performClick()
        waitForText("Oops!")
        compose.onNodeWithText("Something didn't go well").assertExists()
        compose.onNodeWithText("Accept").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Oops!").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aScaleWeighingCannotBeDeleted() {
        // The options of the second row (w-3, from the scale): its delete option is disabled.
        compose.onAllNodesWithContentDescription("Delete")[1].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Delete").performClick()
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Yes").fetchSemanticsNodes().isEmpty())
        assertEquals(listOf("w-1", "w-2", "w-3", "w-4", "w-5"), serverWeighings())
    }
}
