/*
 * Tests, under Robolectric, what the booked class's workout screen does with its options. Each
 * test books the seat through the repository, opens the class detail and taps "Go to workout".
 * Robolectric only records the started intent, so the helpers read it from nextStartedActivity and
 * launch the next screen with it themselves. One test follows the save option to the save screen
 * and polls the server's self-assigned list for the new name. The other picks an exercise in the
 * bank, passes the bank's result back to the workout screen by hand, and polls the assigned
 * workout for that exercise.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.booking.repository.BookingRepository
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import data.Result
import kotlinx.coroutines.runBlocking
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
import stubserver.StubServer

/**
 * The booked class's workout saved to my workouts: its options' "Save to my workouts" opens the
 * save screen for the member's copy, which the workout server keeps among her own workouts.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (instrumentedPackages): BookingWorkoutTest's, shared, would draw this one's late frames.
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp", instrumentedPackages = ["app.booking.workout"])
class BookingWorkoutSaveTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * A getter, so each use asks ApplicationProvider for the current test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        AppHost.forgetBookingHub()
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() {
        // The hub's connection polls on otherwise, into the next test's server.
        AppHost.forgetBookingHub()
        AppHost.stop(server)
    }

    private fun waitForText(text: String) = AppHost.waitForText(compose, text, runClock = true)

    /**
     * Polls for up to 30 s. nextStartedActivity removes the intent it returns, so the elvis keeps
     * the first intent caught instead of overwriting it with null on later polls.
     */
    private fun <T> started(scenario: ActivityScenario<T>): Intent where T : android.app.Activity {
        var started: Intent? = null
        compose.waitUntil(30_000) {
            scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
            started != null
        }
        return started!!
    }

    /** The class detail's "Go to workout" for Ana, holding a seat in the Spinning class. */
    private fun goToWorkout(): Intent {
        // Books through the repository, not the UI, before the detail loads, so the detail offers
        // "Go to workout".
        runBlocking { get<BookingRepository>(BookingRepository::class.java).bookActivityInSeat(501, 1, "", false) }
        return ActivityScenario.launch(BookingActivity::class.java).use { scenario ->
            waitForText("Spinning")
            compose.onNodeWithText("Spinning", substring = true).performClick()
            waitForText(app.getString(R.string.txt_go_to_workout))
            // The detail reloads as it opens and may drop a click: click until the workout starts.
            var started: Intent? = null
            compose.waitUntil(30_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                // fetchSemanticsNodes checks that a button exists before clicking, since
                // performClick on a missing node throws; the first match is clicked.
                if (started == null) compose.onAllNodesWithText(app.getString(R.string.txt_go_to_workout))
                    .fetchSemanticsNodes().firstOrNull()?.let { compose.onAllNodesWithText(app.getString(R.string.txt_go_to_workout))[0].performClick() }
                started != null
            }
            started!!
        }
    }

    @Test
    fun theBookedClassesWorkoutIsSavedToMyWorkouts() {
        val intent = goToWorkout()
        // The workout id the booking intent carries; both non-null assertions fail the test if the
        // extra or its id is missing.
        val workoutId = intent.getParcelableExtra<AccessToWorkout>("accessToWorkout")!!.idWorkout!!

        // The use block returns the intent that the options' save entry starts.
        val save = ActivityScenario.launch<BookingWorkoutActivity>(intent).use { scenario ->
            waitForText("Back squat")
            compose.onNodeWithText(app.getString(R.string.txt_options)).performClick()
            waitForText(app.getString(R.string.txt_option_save_to_my_workouts))
            compose.onNodeWithText(app.getString(R.string.txt_option_save_to_my_workouts)).performClick()
            started(scenario)
        }
        assertEquals(SaveWorkoutSessionActivity::class.java.name, save.component!!.className)
        // The save screen must be opened for the same workout that the booking intent named.
        assertEquals(workoutId, save.getStringExtra("workoutId"))

        ActivityScenario.launch<SaveWorkoutSessionActivity>(save).use {
            waitForText(app.getString(R.string.txt_title_save_session))
            compose.onNode(hasSetTextAction()).performTextInput("Spinning legs")
            compose.onNodeWithText(app.getString(R.string.btn_txt_save_edit_super_serie)).performClick()
            // Passes only once the name reaches the server's list, read through the repository,
            // not merely once the screen changes.
            compose.waitUntil(10_000) { myWorkoutNames().contains("Spinning legs") }
        }
    }

    @Test
    fun anExerciseFromTheBankIsAddedToTheBookedClassesWorkout() {
        val intent = goToWorkout()
        val workoutId = intent.getParcelableExtra<AccessToWorkout>("accessToWorkout")!!.idWorkout!!
        ActivityScenario.launch<BookingWorkoutActivity>(intent).use { scenario ->
            waitForText("Back squat")
            compose.onNodeWithText(app.getString(R.string.txt_options)).performClick()
            waitForText(app.getString(R.string.txt_option_add_exercise))
            compose.onNodeWithText(app.getString(R.string.txt_option_add_exercise)).performClick()
            val bank = started(scenario)
            assertEquals(AddOrReplaceWorkoutExercisesActivity::class.java.name, bank.component!!.className)
            // Declared outside the bank's scenario because the result is read after that scenario
            // closes.
            var result: Intent? = null
            ActivityScenario.launchActivityForResult<AddOrReplaceWorkoutExercisesActivity>(bank).use {
                waitForText("Treadmill run")
                compose.onNode(hasSetTextAction()).performTextInput("dead")
                // Waits for the search to hide an exercise that does not match "dead" before
                // clicking, so the click lands on the filtered list.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Treadmill run").fetchSemanticsNodes().isEmpty() }
                compose.onNodeWithText("Deadlift").performClick()
                compose.onNodeWithText(app.getString(R.string.btn_txt_add_selected)).performClick()
                // The bank's result is only read once the activity is finishing.
                compose.waitUntil(10_000) {
                    var finishing = false
                    it.onActivity { bankActivity -> finishing = bankActivity.isFinishing }
                    finishing
                }
                result = it.result.resultData
            }
            // Hands the bank's result, with RESULT_OK, to the workout screen as the answer to the
            // bank intent it started.
            scenario.onActivity { shadowOf(it).receiveResult(bank, Activity.RESULT_OK, result) }
            waitForText("Deadlift")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // After leaving the screen, polls the server's copy of the workout until it lists the
            // added exercise.
            compose.waitUntil(10_000) { exercises(workoutId).contains("Deadlift") }
        }
    }

    /**
     * Keeps only the exercise items among the workout's details, by name; the cast fails the test
     * if the repository returns anything but Success.
     */
    private fun exercises(workoutId: String): List<String?> =
        (runBlocking { get<HistoryRepository>(HistoryRepository::class.java).getAssignedWorkout(workoutId) } as Result.Success)
            .data.details.filterIsInstance<WorkoutExerciseItem>().map { it.name }

    private fun myWorkoutNames(): List<String> {
        // The names of the member's own workouts as the server holds them; the cast fails on any
        // result but Success.
        val result = runBlocking { get<HistoryRepository>(HistoryRepository::class.java).getSelfAssignedWorkoutsList() }
        return (result as Result.Success).data.myWorkouts.map { it.name }
    }
}
