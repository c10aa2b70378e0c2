/*
 * Checks the health-test weighing history screen on Robolectric. Each test starts a local server,
 * logs in to it and launches HealthTestActivity with HealthTestArguments of type WEIGING_HISTORY.
 * The tests read the screen through AppHost's view and text helpers and reach the screen that
 * confirms a delete through result(). They compare what is left on the server through
 * serverWeighings(), which calls the same HealthTestRepository the app uses. Every test waits for
 * the first load before acting, because the list fills asynchronously.
 */
package com.zalnerix.healthtest.ui.fragments.weiginghistory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.ResultScreenFragment
import app.repository.HealthTestRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The health tests' weighing history (WeigingHistoryFragment), in HealthTestActivity as its
 * WEIGING_HISTORY branch opens it (the profile's launcher sends that type to WeightHistoryActivity,
 * so the activity is started here with the type, as a host would).
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class WeigingHistoryFragmentTest {

    private lateinit var server: StubServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * The activity picks its branch from the "healthTestArguments" extra, so the type set here
     * decides which fragment it shows.
     */
    private fun open(): ActivityScenario<HealthTestActivity> = ActivityScenario.launch(
        Intent(context, HealthTestActivity::class.java)
            .putExtra("healthTestArguments", HealthTestArguments(typeHealthTest = ProfileTabCustomizationType.WEIGING_HISTORY))
    )

    /**
     * Searches the nav host's child fragments for the confirmation screen. It returns null until
     * that screen has been shown, and lastOrNull takes the newest if several are present.
     */
    private fun result(activity: Activity): ResultScreenFragment? {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<ResultScreenFragment>().lastOrNull()
    }

    /** Taps the delete button on the row of [weight] and confirms in the result screen. */
    private fun deleteAndConfirm(activity: Activity, weight: String) {
        // The first AppCompatImageView in the row holding the weight is its delete button, which
        // hand-entered rows show.
        AppHost.views(AppHost.row(activity, weight)).first { it is AppCompatImageView }.performClick()
        // Waits for the confirmation screen before pressing its text button, which confirms the
        // delete.
        AppHost.settle { result(activity) != null }
        result(activity)!!.requireView().findViewById<Button>(R.id.item_button_text_button).performClick()
    }

    /**
     * Asks the server through the repository; a failed request is not a Result.Success, so the
     * cast fails the test.
     */
    private fun serverWeighings(): List<String> = runBlocking {
        (get<HealthTestRepository>(HealthTestRepository::class.java).getWeightHistory() as Result.Success).value.history.map { it.id }
    }

    @Test
    fun theHistoryListsTheWeighingsAndDeletesAHandEnteredOneOnConfirming() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        open().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "70.6 kg" in AppHost.texts(activity) }
                val texts = AppHost.texts(activity)
                assertTrue(texts.toString(), listOf("Weigh-in history", "70.6 kg", "71.1 kg", "71.8 kg", "72.4 kg").all { it in texts })
                // The newest weighing (w-4) was entered by hand: its row has the delete button.
                deleteAndConfirm(activity, "70.6 kg")
                // Waits until the deleted weight is gone and another weight is back, so a
                // half-loaded or empty list does not pass.
                AppHost.settle { "70.6 kg" !in AppHost.texts(activity) && "71.1 kg" in AppHost.texts(activity) }
                assertTrue("70.6 kg" !in AppHost.texts(activity))
                // The server keeps w-1, w-2, w-3 and w-5, so the delete of w-4 reached it.
                assertEquals(listOf("w-1", "w-2", "w-3", "w-5"), serverWeighings().sorted())
                // The rows left were not entered by hand, whichever holder they now sit in.
                assertTrue(listOf("71.1 kg", "71.8 kg", "72.4 kg", "73 kg").none { w -> AppHost.views(AppHost.row(activity, w)).any { it is AppCompatImageView && it.isShown } })
            }
        }
    }

    @Test
    fun anotherTabShowsThatMeasureInTheRowsAndTheChart() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        open().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "70.6 kg" in AppHost.texts(activity) }
                // Tab index 1 switches the rows and the chart to that tab's measure, in percent.
                AppHost.views(activity.window.decorView).filterIsInstance<TabLayout>().first().getTabAt(1)!!.select()
                AppHost.settle { "20.1 %" in AppHost.texts(activity) }
                val texts = AppHost.texts(activity)
                // Also checks that the kilogram values are gone, so the rows were replaced rather
                // than added to.
                assertTrue(texts.toString(), listOf("20.1 %", "20.4 %", "21 %", "21.5 %").all { it in texts } && "70.6 kg" !in texts)
                val chart = AppHost.views(activity.window.decorView).filterIsInstance<LineChartExt>().first()
                // The first data set holds the four values in the order 21.5, 21, 20.4, 20.1.
                assertEquals(listOf(21.5f, 21f, 20.4f, 20.1f), chart.data.dataSets[0].entries.map { it.y })
            }
        }
    }

    @Test
    fun aRefusedDeleteShowsTheListAgain() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        open().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "70.6 kg" in AppHost.texts(activity) }
                // Deleted elsewhere before the member confirms: the server refuses the delete.
                runBlocking { get<HealthTestRepository>(HealthTestRepository::class.java).deleteWeight("w-4") }
                deleteAndConfirm(activity, "70.6 kg")
                val loading = activity.findViewById<View>(R.id.loading_frame_weiging_history)
                // After the refused delete, the loading frame must hide and the list must show
                // again, rather than the screen staying on the loader.
                AppHost.settle { loading.visibility == View.GONE }
                assertEquals(View.GONE, loading.visibility)
                assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rv_weiging_history).visibility)
            }
        }
    }

    @Test
    fun aRefusedLoadShowsNoResults() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        // A session the server doesn't know: the history request is refused.
        AppHost.keepToken("no-such-session", 101)
        open().use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "No results yet" in AppHost.texts(activity) }
                assertTrue(AppHost.texts(activity).toString(), "No results yet" in AppHost.texts(activity))
                assertTrue("70.6 kg" !in AppHost.texts(activity))
                // A later load (back from the settings) shows the weighings and their chart.
                AppHost.keepToken(AppHost.loginToken("ana@example.com", "ana-pass-1"), 101)
                AppHost.views(activity.window.decorView).first { it is TextView && it.text == "Settings" }.performClick()
                AppHost.settle(300)
                // Coming back reloads the history; the test waits for 70.6 kg, then checks that
                // the empty message is gone and the chart shows.
                activity.onBackPressedDispatcher.onBackPressed()
                AppHost.settle { "70.6 kg" in AppHost.texts(activity) }
                assertTrue(AppHost.texts(activity).toString(), "No results yet" !in AppHost.texts(activity))
                assertTrue(AppHost.views(activity.window.decorView).filterIsInstance<LineChartExt>().first().isShown)
            }
        }
    }
}
