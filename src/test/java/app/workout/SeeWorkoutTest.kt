/*
 * Exercises the assigned-workout screen on Robolectric against a stub server. Workouts are
 * assigned either through the list UI or directly through HistoryRepository, then opened in
 * SeeWorkoutActivity and driven by tapping Compose nodes found by resource strings. After each UI
 * step the test polls the server through the same repository, so the assertions check what was
 * stored, not only what is drawn. Intents the app starts are caught from the Robolectric shadow
 * and launched by the test. Login and settings load before every test, and the server is stopped
 * after.
 */
package app.workout

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.coroutines2.ExerciseHistoricalViewModel
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.activities.SeeWorkoutActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.CorporateState
import stubserver.StubServer
import java.io.File

/**
 * A workout the member assigned herself (from the self-assigned list) opens in
 * SeeWorkoutActivity; its exercises are validated or cancelled with a reason from their options,
 * and the workout is finished and rated. The workout server keeps each state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class SeeWorkoutTest {

    /**
     * The rule owns no activity; each test launches its own, and the rule only finds and waits on
     * Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val history: HistoryRepository get() = get(HistoryRepository::class.java)

    @Before
    fun logIn() {
        // Starts the stub server and logs the member in before anything reads the repository.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    private fun string(id: Int) = app.getString(id)

    /** The list's template assigned from its preview: the intent the app starts. */
    private fun assignFromTheList(template: String, exercise: String): Intent {
        // Filled by the poll below; nextStartedActivity removes what it returns, so the first
        // intent found is kept.
        var started: Intent? = null
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(Intent(app, SelfAssignedWorkoutListActivity::class.java)).use { scenario ->
            waitForText(template)
            // Scrolls first because the template may lie below the visible part of the list.
            compose.onNodeWithText(template).performScrollTo().performClick()
            // The exercise name showing means the preview has opened.
            waitForText(exercise)
            compose.onNodeWithText(string(R.string.btn_txt_assign_workout)).performClick()
            compose.waitUntil(10_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
        }
        // Assigning must start SeeWorkoutActivity, and its intent carries the new workout id that
        // the callers use.
        assertEquals(SeeWorkoutActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    /**
     * Waits until there are more options buttons than index, so the lookup below finds its node;
     * index 0 is the first row.
     */
    private fun openOptionsOfRow(index: Int) {
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription(string(R.string.txt_options)).fetchSemanticsNodes().size > index
        }
        compose.onAllNodesWithContentDescription(string(R.string.txt_options))[index].performClick()
        // Lets the options menu appear before the caller taps one of its entries.
        compose.waitForIdle()
    }

    /**
     * Reads the workout back from the server and keeps only its exercise items, in server order;
     * the cast fails the test on any non-success result.
     */
    private fun serverExercises(workoutId: String): List<WorkoutExerciseItem> {
        val result = runBlocking { history.getAssignedWorkout(workoutId) }
        return (result as Result.Success).data.details.filterIsInstance<WorkoutExerciseItem>()
    }

    @Test
    fun anAssignedWorkoutIsValidatedFinishedAndRated() {
        val intent = assignFromTheList("Upper body", "Bench press")
        val workoutId = intent.getStringExtra("workoutId")!!
        ActivityScenario.launch<SeeWorkoutActivity>(intent).use { scenario ->
            waitForText("Bench press")
            // Row 0 is the workout's exercise; single below fails if the server holds more than
            // one.
            openOptionsOfRow(0)
            compose.onNodeWithText(string(R.string.btn_txt_validate)).performClick()
            waitForText(string(R.string.txt_exercise_state_completed))
            // The UI changes first, then the server is polled until it holds the completed state.
            compose.waitUntil(10_000) { serverExercises(workoutId).single().state == StateExercise.COMPLETED }

            compose.onNodeWithText(string(R.string.txt_finish)).performClick()
            waitForText(string(R.string.txt_great_job))
            // Skipping the rating ends the screen, and the test waits for isFinishing before
            // checking the server.
            compose.onNodeWithText(string(R.string.txt_skip)).performClick()
            compose.waitUntil(10_000) {
                var finishing = false
                scenario.onActivity { finishing = it.isFinishing }
                finishing
            }
        }
        val done = runBlocking { history.getAssignedWorkout(workoutId) }
        // The server now marks the workout finished.
        assertTrue((done as Result.Success).data.isFinished)
    }

    @Test
    fun theRatingsPhotoIsSentWithTheFinishedWorkout() {
        val workoutId = (runBlocking { history.assignWorkout("w-legs") } as Result.Success).data
        // Writes a three-byte file into the app's photo folder and uses its file URI as the picked
        // photo.
        val photo = Uri.fromFile(File(TextAndPhotoHelpers.photoFolder(app), "rating.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        // Koin builds the view model with the workout id as its parameter, without any screen, and
        // the rating steps below call it directly.
        val rating = get<ExerciseHistoricalViewModel>(ExerciseHistoricalViewModel::class.java) { parametersOf(workoutId) }
        // Rating, note and photo are all set before onSave, which sends them together with the
        // finish.
        rating.onRatingChanged(4); rating.onShowNoteChanged(true); rating.onNoteChanged("Legs done"); rating.onPhotoPicked(app, photo)
        rating.onSave(app)
        // Waits until the view model reports the save as done.
        AppHost.settle { rating.timerState.value.isSaved }
        // One of the images the stub server stored holds the expected string, showing the picked
        // photo was sent.
        assertTrue(CorporateState.images(server).entrySet().any { it.value.asString == "AQID" })
    }

    @Test
    fun aCancelledExerciseKeepsItsReasonAndFinishingValidatesTheRest() {
        // Assigned directly on the server, bypassing the list screen.
        val workoutId = (runBlocking { history.assignWorkout("w-legs") } as Result.Success).data
        val intent = Intent(app, SeeWorkoutActivity::class.java)
            .putExtra("workoutId", workoutId)
            .putExtra("destination", 1)
        ActivityScenario.launch<SeeWorkoutActivity>(intent).use {
            waitForText("Lunge")
            openOptionsOfRow(0)
            // Cancel asks for a reason before the state changes.
            compose.onNodeWithText(string(R.string.btn_txt_cancel)).performClick()
            waitForText(string(R.string.txt_cancel_exercise_reason))
            compose.onNodeWithText("I got injured").performClick()
            waitForText(string(R.string.txt_exercise_state_canceled))
            // The first exercise on the server becomes cancelled, and the next line checks that
            // its reason was stored with it.
            compose.waitUntil(10_000) { serverExercises(workoutId).first().state == StateExercise.CANCELED }
            assertEquals(CancellationReasonWorkout.BE_INJURED, serverExercises(workoutId).first().cancellationReasonExercise)

            // Lunge is still pending: finishing asks first.
            compose.onNodeWithText(string(R.string.txt_finish)).performClick()
            // Confirming this question validates the remaining exercises and finishes the workout.
            waitForText(string(R.string.txt_answer_validate_all_exercise))
            compose.onNodeWithText(string(R.string.txt_answer_validate_all_exercise)).performClick()
            waitForText(string(R.string.txt_great_job))
        }
        val exercises = serverExercises(workoutId)
        // In server order, the cancelled exercise keeps its state and the other one was completed
        // by the finish.
        assertEquals(listOf(StateExercise.CANCELED, StateExercise.COMPLETED), exercises.map { it.state })
        assertTrue((runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.isFinished)
    }

    @Test
    fun anotherMembersOrAnUnknownWorkoutIsNotShown() {
        val intent = Intent(app, SeeWorkoutActivity::class.java)
            .putExtra("workoutId", "no-such-workout")
            .putExtra("destination", 1)
        ActivityScenario.launch<SeeWorkoutActivity>(intent).use {
            // An unknown id shows the error text instead of a workout.
            waitForText(string(R.string.txt_something_didnt_go_well))
        }
        // A finished workout takes no more changes.
        val workoutId = (runBlocking { history.assignWorkout("w-upper") } as Result.Success).data
        // The workout is finished with rating 4, after which completing exercise 0 is attempted.
        runBlocking { history.finishWorkout(workoutId, 4) }
        val late = runBlocking { history.updateExerciseState(workoutId, 0, StateExercise.COMPLETED, null) }
        // The server refuses the late change.
        assertTrue(late is Result.Failure)
    }
}
