/*
 * Tests DetailExerciseEditableActivity in three ways: from a running SeeWorkoutActivity, launched
 * directly with an exercise in its Intent, and through its view model alone. openFirstExercise
 * captures the Intent that the workout starts for its first exercise, and the screen is launched
 * for a result from it. That result is handed back to the workout through the Robolectric shadow,
 * and then the server is polled for the saved exercise. addSetAndOpenIt adds a set and opens it,
 * and typeVolume opens the load dialog and replaces the volume text. setRules resolves the view
 * model from Koin with an exercise and origin as parameters and checks set numbering and limits
 * with no screen.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.edit.BraroViaResult
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.WorkoutPreferences
import stubserver.StubServer

/**
 * An exercise of a workout being done opens on its own screen (DetailExerciseEditableActivity,
 * from SeeWorkoutActivity's "show details"); a set is added and its volume edited, the exercise is
 * cancelled with a reason, and the workout server keeps the edited exercise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ExerciseEditTest {

    /**
     * The rule is empty, so each test launches its own scenario, and the rule only queries and
     * waits on Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is assigned in logIn and stopped through AppHost after each test.
     */
    private lateinit var server: StubServer
    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private val history: HistoryRepository get() = get(HistoryRepository::class.java)

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun string(id: Int) = context.getString(id)

    /**
     * This returns whole exercise items, not names, so series, state and cancellation reason can
     * be checked; it throws when the read is not a Success.
     */
    private fun serverExercises(workoutId: String): List<WorkoutExerciseItem> =
        (runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.details.filterIsInstance<WorkoutExerciseItem>()

    /** The exercise screen SeeWorkoutActivity starts for its first exercise's "show details". */
    private fun openFirstExercise(see: ActivityScenario<SeeWorkoutActivity>): Intent {
        AppHost.waitForText(compose, "Bench press")
        // Index 0 is the options button of the first exercise row, which is Bench press.
        compose.onAllNodesWithContentDescription(string(R.string.txt_options))[0].performClick()
        compose.onNodeWithText(string(R.string.txt_show_details)).performClick()
        var started: Intent? = null
        compose.waitUntil(10_000) {
            // This keeps the first Intent found, because nextStartedActivity removes each entry it
            // returns.
            see.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
            started != null
        }
        assertEquals(DetailExerciseEditableActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    private fun typeVolume(value: String) {
        // More than one Edit label can match, and onLast takes the last one in tree order; it
        // fails if none is shown.
        compose.onAllNodesWithText(string(R.string.txt_option_edit)).onLast().performClick()
        AppHost.waitForText(compose, string(R.string.txt_dialog_edit_loads))
        // The volume field is found by its label text, and its text is replaced rather than
        // appended, so the set's old value is dropped.
        compose.onNode(hasSetTextAction() and hasText(string(R.string.txt_volumen_dialog_title))).performTextReplacement(value)
        compose.waitForIdle()
    }

    private fun addSetAndOpenIt() {
        AppHost.waitForText(compose, string(R.string.txt_options))
        // This takes the last Options node in tree order, whose menu holds Add series.
        compose.onAllNodesWithText(string(R.string.txt_options)).onLast().performClick()
        compose.waitForIdle()
        compose.onNodeWithText(string(R.string.btn_txt_add_series)).performClick()
        // The new row is matched as a substring, because the set's value follows Set 1: in the
        // same text.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Set 1:", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Set 1:", substring = true).performClick()
        compose.waitForIdle()
    }

    @Test
    fun anEditedExerciseComesBackToTheWorkoutAndIsSaved() {
        // Each run assigns a fresh copy of w-upper, so the saved exercise is checked on a new
        // workout id.
        val workoutId = (runBlocking { history.assignWorkout("w-upper") } as Result.Success).data
        val seeIntent = Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", workoutId).putExtra("destination", 1)
        ActivityScenario.launch<SeeWorkoutActivity>(seeIntent).use { see ->
            val detailIntent = openFirstExercise(see)
            var result: Intent? = null
            ActivityScenario.launchActivityForResult<DetailExerciseEditableActivity>(detailIntent).use { detail ->
                addSetAndOpenIt()
                // 12 is a valid volume, so Save is enabled, and afterwards the row reads Set 1:
                // 12.
                typeVolume("12")
                compose.onNode(hasText(string(R.string.btn_txt_save)) and hasAnyAncestor(isDialog())).performClick()
                AppHost.waitForText(compose, "Set 1: 12")

                compose.onAllNodesWithText(string(R.string.txt_options)).onLast().performClick()
                compose.waitForIdle()
                // Cancelling with a reason must finish the screen with RESULT_OK, which the wait
                // and the assertion below check.
                compose.onNodeWithText(string(R.string.txt_option_cancel_exercise)).performClick()
                AppHost.waitForText(compose, string(R.string.txt_cancel_exercise_reason))
                // This option must end up as CancellationReasonWorkout.BE_INJURED, as checked
                // after saving.
                compose.onNodeWithText(string(R.string.txt_event_cancel_dialog_op_two)).performClick()
                compose.waitUntil(10_000) {
                    var finishing = false
                    detail.onActivity { finishing = it.isFinishing }
                    finishing
                }
                assertEquals(Activity.RESULT_OK, detail.result.resultCode)
                result = detail.result.resultData
            }
            // The result goes back to the workout, as Android hands it to the launcher.
            see.onActivity { shadowOf(it).receiveResult(detailIntent, Activity.RESULT_OK, result) }
            // This waits until the server's first exercise has a set, then reads it again to check
            // for one set of 12, cancelled, with the chosen reason.
            compose.waitUntil(10_000) { serverExercises(workoutId).first().series.isNotEmpty() }
            val saved = serverExercises(workoutId).first()
            assertEquals("12", saved.series.single().volumenValue)
            assertEquals(StateExercise.CANCELED, saved.state)
            assertEquals(CancellationReasonWorkout.BE_INJURED, saved.cancellationReasonExercise)
        }
    }

    @Test
    fun aWrongValueKeepsTheSetUnsavedAndAnUnchangedExerciseGoesBackCancelled() {
        // The exercise is built locally with one set of 8 and ASSIGNED origin, so no server
        // workout is involved.
        val exercise = WorkoutExerciseItem(id = "7", order = 0, name = "Squat", idExercise = 7, series = arrayListOf(WorkoutSeries(numberSerie = 1, volumenValue = "8")))
        val intent = Intent(context, DetailExerciseEditableActivity::class.java)
            .putExtra("EXERCISE_SELECTED_KEY", exercise)
            .putExtra("WORKOUT_ORIGIN_ID_KEY", WorkoutMobileOrigin.ASSIGNED.id)
        ActivityScenario.launchActivityForResult<DetailExerciseEditableActivity>(intent).use { detail ->
            AppHost.waitForText(compose, "Set 1:")
            compose.onNodeWithText("Set 1:", substring = true).performClick()
            compose.waitForIdle()
            // 12a is not a number, so the invalid-value message shows and Save stays disabled.
            typeVolume("12a")
            AppHost.waitForText(compose, string(R.string.txt_msg_invalid_value))
            compose.onNode(hasText(string(R.string.btn_txt_save)) and hasAnyAncestor(isDialog())).assertIsNotEnabled()
            // A valid intensity beside it leaves save off too.
            compose.onNode(hasSetTextAction() and hasText(string(R.string.txt_intensity_label))).performTextReplacement("50")
            compose.onNode(hasText(string(R.string.btn_txt_save)) and hasAnyAncestor(isDialog())).assertIsNotEnabled()
            // The result handler is called directly with the exercise the screen was given, and
            // handing that back must set RESULT_CANCELED.
            detail.onActivity { DetailExerciseResultHandler(it)(exercise) }
            assertEquals(Activity.RESULT_CANCELED, detail.result.resultCode)
        }
    }

    @Test
    fun aPendingExerciseIsStartedFromItsScreen() {
        val intent = Intent(context, DetailExerciseEditableActivity::class.java)
            .putExtra("EXERCISE_SELECTED_KEY", WorkoutExerciseItem(id = "7", name = "Squat", idExercise = 7))
        ActivityScenario.launch<DetailExerciseEditableActivity>(intent).use {
            AppHost.waitForText(compose, string(R.string.btn_txt_start))
            // Start must store 7 as the exercise in progress; -1 as the default makes a missing
            // entry fail the check.
            compose.onNodeWithText(string(R.string.btn_txt_start)).performClick()
            val prefs = WorkoutPreferences(context)
            assertEquals(7, prefs.sharedPreferences.getInt(prefs.exerciseInProgressKey, -1))
        }
    }

    /** The set rules: at most 50, the last one stays, the others are numbered again, an edit touches its own set. */
    @Test
    fun setRules() {
        // There are three sets numbered 1 to 3, with volumes 1 to 3.
        val series = ArrayList((1..3).map { WorkoutSeries(index = it, numberSerie = it, volumenValue = "$it") })
        val exercise = WorkoutExerciseItem(id = "7", name = "Squat", idExercise = 7, series = series)
        val vm = get<DetailExerciseEditableViewModel>(DetailExerciseEditableViewModel::class.java) { parametersOf(exercise, WorkoutMobileOrigin.ASSIGNED) }
        // Deleting the first set renumbers the rest, so numbers become 1 and 2 while volumes 2 and
        // 3 stay with their sets.
        vm.deleteSerie(series[0])
        assertEquals(listOf(1 to "2", 2 to "3"), vm.exercise.series.map { it.numberSerie to it.volumenValue })
        // updateSerie targets set number 2 and changes its volume to 30 and its type to SECONDS,
        // leaving set 1 at 2.
        runBlocking { vm.updateSerie(BraroViaResult(numberOfSerie = 2, volumenValue = "30", volumenType = WorkoutVolumenType.SECONDS)) }
        assertEquals(listOf("2", "30"), vm.exercise.series.map { it.volumenValue })
        assertEquals(WorkoutVolumenType.SECONDS, vm.exercise.series[1].volumenType)
        // Two deletes on two sets leave one, because the last set is never removed.
        vm.deleteSerie(vm.exercise.series[0])
        vm.deleteSerie(vm.exercise.series[0])
        assertEquals(1, vm.exercise.series.size)
        // Sixty adds starting from one set stop at 50 sets, and the last one is numbered 50.
        repeat(60) { vm.addSerie() }
        assertEquals(50, vm.exercise.series.size)
        assertEquals(50, vm.exercise.series.last().numberSerie)
    }
}
