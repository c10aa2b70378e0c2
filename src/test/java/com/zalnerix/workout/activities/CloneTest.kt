/*
 * Tests the clone screens by launching them with hand-built intents and reading what they return.
 * The serie test starts at the exercise detail screen and takes from Robolectric the intent that
 * screen starts for CloneSeriesActivity. It runs that screen for a result and hands the result
 * back to the detail screen, which must then show the copied load. The other tests open
 * CloneSeriesActivity and CloneLoadExercisesActivity directly. They check only the result codes
 * or, through ReplaceExercisesActivityContract, the exercise parsed from the result. finished
 * waits until a screen is finishing before reading its result.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import replaceexercises.ReplaceExercisesActivityContract
import stubserver.StubServer

/**
 * A serie of an exercise takes another serie's loads (the exercise screen's "Clone serie" ->
 * CloneSeriesActivity); clone loads picks the exercise that takes an exercise's loads
 * (CloneLoadExercisesActivity, opened through ReplaceExercisesActivityContract).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class CloneTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() {
        AppHost.stop(server)
    }

    /**
     * Formats a string resource; for example, string(R.string.txt_clone_serie_into, 2) fills in
     * the target serie number.
     */
    private fun string(id: Int, vararg args: Any) = context.getString(id, *args)

    /**
     * Polls for up to 10 s for the activity to finish; scenario.result needs a scenario launched
     * with launchActivityForResult.
     */
    private fun <A : Activity> finished(scenario: ActivityScenario<A>): Instrumentation.ActivityResult {
        compose.waitUntil(10_000) {
            var finishing = false
            scenario.onActivity { finishing = it.isFinishing }
            finishing
        }
        return scenario.result
    }

    @Test
    fun aSerieTakesTheLoadsOfAnother() {
        // Two series with loads 12 and 8: cloning set 1 into set 2 should turn "Set 2: 8" into
        // "Set 2: 12".
        val exercise = WorkoutExerciseItem(
            id = "ex-squat", name = "Back squat", title = "Back squat", order = 0,
            series = arrayListOf(WorkoutSeries(numberSerie = 1, volumenValue = "12"), WorkoutSeries(numberSerie = 2, volumenValue = "8")),
        )
        val detailIntent = Intent(context, DetailExerciseEditableActivity::class.java)
            .putExtra("EXERCISE_SELECTED_KEY", exercise)
            .putExtra("WORKOUT_ORIGIN_ID_KEY", WorkoutMobileOrigin.ASSIGNED.id)
        ActivityScenario.launch<DetailExerciseEditableActivity>(detailIntent).use { detail ->
            AppHost.waitForText(compose, "Set 2: 8")
            compose.onNodeWithText("Set 2: 8").performClick()
            compose.waitForIdle()
            // Of the nodes carrying the clone option's text, the last one is clicked.
            compose.onAllNodesWithText(string(R.string.txt_option_clone_serie)).onLast().performClick()
            var started: Intent? = null
            compose.waitUntil(10_000) {
                // Keeps the first intent caught, since nextStartedActivity removes the intent it
                // returns.
                detail.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals(CloneSeriesActivity::class.java.name, started!!.component!!.className)
            var result: Intent? = null
            // The clone screen's title names serie 2, the one that receives the loads.
            ActivityScenario.launchActivityForResult<CloneSeriesActivity>(started).use { clone ->
                AppHost.waitForText(compose, string(R.string.txt_clone_serie_into, 2))
                // The exercise screen underneath shows the same row.
                compose.onAllNodesWithText("Set 1: 12").onLast().performClick()
                val back = finished(clone)
                assertEquals(Activity.RESULT_OK, back.resultCode)
                result = back.resultData
            }
            // Passes the clone result back to the detail screen as the answer to the intent it
            // started.
            detail.onActivity { shadowOf(it).receiveResult(started, Activity.RESULT_OK, result) }
            AppHost.waitForText(compose, "Set 2: 12")
        }
    }

    @Test
    fun aSerieWithTheSameLoadsComesBackUnchanged() {
        // Both series hold 10, so cloning set 1 into set 2 changes nothing, and the screen is
        // expected to return RESULT_CANCELED.
        val series = arrayListOf(WorkoutSeries(numberSerie = 1, volumenValue = "10"), WorkoutSeries(numberSerie = 2, volumenValue = "10"))
        val intent = Intent(context, CloneSeriesActivity::class.java)
            .putExtra("EXERCISE_SELECTED_KEY", series[1])
            .putParcelableArrayListExtra("EXERCISE_LIST_KEY", series)
        ActivityScenario.launchActivityForResult<CloneSeriesActivity>(intent).use { clone ->
            AppHost.waitForText(compose, "Set 1: 10")
            compose.onNodeWithText("Set 1: 10").performClick()
            assertEquals(Activity.RESULT_CANCELED, finished(clone).resultCode)
        }
    }

    @Test
    fun cloneLoadsHandsBackThePickedExercise() {
        val squat = WorkoutBlockDetail(idExercise = "11", name = "Back squat")
        val others = mutableListOf(WorkoutBlockDetail(idExercise = "12", name = "Lunge"), WorkoutBlockDetail(idExercise = "13", name = "Plank"))
        val contract = ReplaceExercisesActivityContract()
        // The contract takes the exercise whose loads are cloned, paired with the candidates; the
        // screen lists the candidates, Plank among them.
        val intent = contract.createIntent(context, squat to others)
        ActivityScenario.launchActivityForResult<CloneLoadExercisesActivity>(intent).use { clone ->
            AppHost.waitForText(compose, "Plank")
            compose.onNodeWithText("Lunge").performClick()
            val back = finished(clone)
            // Picking Lunge, whose id is "12", must parse back to that exercise's id.
            assertEquals(12, contract.parseResult(back.resultCode, back.resultData)!!.idExercise)
        }
        // Without the exercise whose loads are cloned the screen closes at once.
        val bare = Intent(context, CloneLoadExercisesActivity::class.java)
        ActivityScenario.launchActivityForResult<CloneLoadExercisesActivity>(bare).use {
            // it.result waits for the activity to finish; launched with no extras, the screen is
            // expected to close with RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, it.result.resultCode)
        }
    }
}
