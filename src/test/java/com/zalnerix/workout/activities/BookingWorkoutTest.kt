package com.zalnerix.workout.activities

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import app.booking.repository.BookingRepository
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/**
 * The workout of a booked class. Ana holds a seat in the Spinning class, whose
 * detail offers "Go to workout"; access is validated and BookingWorkoutActivity shows the class's
 * workout, her own copy on the workout server, where an exercise validated on screen is kept;
 * the bar's "Cancel booking" cancels it.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (instrumentedPackages), as ClassDetailTest has: late frames of earlier tests stay out.
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp", instrumentedPackages = ["screens"])
class BookingWorkoutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        AppHost.forgetBookingHub()
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text, runClock = true)

    private fun exercises(workoutId: String): List<WorkoutExerciseItem> {
        val result = runBlocking { get<HistoryRepository>(HistoryRepository::class.java).getAssignedWorkout(workoutId) }
        return (result as Result.Success).data.details.filterIsInstance<WorkoutExerciseItem>()
    }

    /** The class detail's "Go to workout": the intent the app starts. */
    private fun goToWorkout(): Intent {
        var started: Intent? = null
        ActivityScenario.launch(BookingActivity::class.java).use { scenario ->
            waitForText("Spinning")
            compose.onNodeWithText("Spinning", substring = true).performClick()
            waitForText(app.getString(R.string.txt_go_to_workout))
            // The detail reloads as it opens and may drop a click: click until the workout starts.
            compose.waitUntil(30_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                if (started == null) compose.onAllNodesWithText(app.getString(R.string.txt_go_to_workout))
                    .fetchSemanticsNodes().firstOrNull()?.let { compose.onAllNodesWithText(app.getString(R.string.txt_go_to_workout))[0].performClick() }
                started != null
            }
        }
        return started!!
    }

    @Test
    fun theBookedClassesWorkoutOpensAndKeepsAValidatedExercise() {
        runBlocking { get<BookingRepository>(BookingRepository::class.java).bookActivityInSeat(501, 1, "", false) }
        val intent = goToWorkout()
        assertEquals(BookingWorkoutActivity::class.java.name, intent.component!!.className)
        val access = intent.getParcelableExtra<AccessToWorkout>("accessToWorkout")!!
        assertEquals(501, access.idShedudle)
        val workoutId = access.idWorkout!!

        ActivityScenario.launch<BookingWorkoutActivity>(intent).use {
            waitForText("Back squat")
            compose.onNodeWithText("Lunge").assertExists()
            compose.onAllNodesWithContentDescription(app.getString(R.string.txt_options))[0].performClick()
            compose.onNodeWithText(app.getString(R.string.btn_txt_validate)).performClick()
            compose.waitUntil(10_000) { exercises(workoutId).first().state == StateExercise.COMPLETED }
        }
        assertEquals(StateExercise.PENDING, exercises(workoutId)[1].state)
    }

    @Test
    fun aBookedClassWithAWorkoutIsCancelledFromTheBar() {
        runBlocking { get<BookingRepository>(BookingRepository::class.java).bookActivityInSeat(501, 1, "", false) }
        ActivityScenario.launch(BookingActivity::class.java).use {
            waitForText("Spinning")
            compose.onNodeWithText("Spinning", substring = true).performClick()
            // The main button goes to the workout; the bar cancels (a reload's event may replace the dialog: tap until it opens).
            waitForText(app.getString(R.string.txt_go_to_workout))
            var taps = 0
            compose.waitUntil(15_000) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                if (taps++ % 100 == 0) compose.onNodeWithText(app.getString(R.string.txt_cancel_booking)).performClick()
                compose.onAllNodesWithText("Do you want to cancel the booking?").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onAllNodesWithText("Yes")[0].performClick()
            waitForText("1 of 5 places booked")
        }
    }

    @Test
    fun onlyABookedMemberIsOfferedTheClassesWorkout() {
        ActivityScenario.launch(BookingActivity::class.java).use {
            waitForText("Spinning")
            compose.onNodeWithText("Spinning", substring = true).performClick()
            waitForText(app.getString(R.string.txt_btn_reserve))
            compose.onNodeWithText(app.getString(R.string.txt_go_to_workout)).assertDoesNotExist()
        }
        // Her copy of the class's workout is made only when she enters the class.
        val missing = runBlocking { get<HistoryRepository>(HistoryRepository::class.java).getAssignedWorkout("class-501-101") }
        assertTrue(missing is Result.Failure)
    }
}
