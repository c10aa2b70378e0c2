package com.zalnerix.workout.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * A workout in the calendar. WorkoutDetailsInCalendarActivity,
 * started with a logged workout's id (nothing in the app starts it: the test starts it as a
 * launcher would), shows the workout's exercises from the workout server; an exercise's options
 * open its detail with its series and history, and the bar's back arrow closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class WorkoutInCalendarTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text, runClock = true)

    private fun string(id: Int) = app.getString(id)

    private fun open(workoutId: String) = ActivityScenario.launch<WorkoutDetailsInCalendarActivity>(
        Intent(app, WorkoutDetailsInCalendarActivity::class.java).putExtra("workoutId", workoutId)
    )

    /** A bar's arrow: the enabled clickable that has no text and is no switch. */
    private val arrow = hasClickAction() and isEnabled() and !hasText("", substring = true) and !isToggleable()

    private fun finishing(scenario: ActivityScenario<WorkoutDetailsInCalendarActivity>) {
        compose.waitUntil(10_000) {
            var finishing = false
            scenario.onActivity { finishing = it.isFinishing }
            finishing
        }
    }

    @Test
    fun aLoggedWorkoutShowsItsExercisesAndAnExercisesDetail() {
        open("aw-ana-1211").use { scenario ->
            waitForText("Leg day")
            waitForText("Lunge")
            compose.onNodeWithText("Back squat").performClick()
            waitForText(string(R.string.txt_show_details))
            compose.onNodeWithText(string(R.string.txt_show_details)).performClick()
            // The detail: its done series and the history button.
            waitForText(string(R.string.txt_historical))
            waitForText("1. 10 x 60")
            // Its history (Ana's squats), and back to the detail.
            compose.onNodeWithText(string(R.string.txt_historical)).performClick()
            waitForText("10 x 55")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("1. 10 x 60")
            compose.onNode(arrow).performClick()
            waitForText("Lunge")
            compose.onNode(arrow).performClick()
            finishing(scenario)
        }
    }

    /** An id the server doesn't know: the error dialog; its close leaves the screen. */
    @Test
    fun anUnknownWorkoutShowsTheErrorDialog() {
        open("aw-none").use { scenario ->
            waitForText(string(R.string.txt_something_didnt_go_well))
            compose.onNode(arrow and hasAnyAncestor(isDialog())).performClick()
            finishing(scenario)
        }
    }
}
