/*
 * Launches the two preview activities directly with hand-built intents. The program preview gets a
 * program template id with both flags false, and the workout preview gets a
 * PreviewSelfAssignedWorkoutData wrapping a workout template id. Known ids render the template's
 * title, weeks or exercises. Unknown ids render the generic error, and for programs the assign
 * button stays disabled. Assigning a workout is checked through the intent Robolectric records
 * rather than by opening the next screen.
 */
package com.zalnerix.workout.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.ui.PreviewSelfAssignedWorkoutData
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The template preview activities, which nothing in the app starts: each started as a host would,
 * with the extras its content reads, shows the self-assigned graph's preview of that template.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class TemplatePreviewActivitiesTest {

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

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /**
     * Sets every extra the program preview reads, with both booleans false.
     */
    private fun programPreview(id: String) = Intent(app, PreviewProgramTemplateActivity::class.java)
        .putExtra("programTemplateId", id).putExtra("programIsFavorite", false).putExtra("isMyProgram", false)

    private fun workoutPreview(id: String) = Intent(app, PreviewWorkoutTemplateActivity::class.java)
        .putExtra("workoutTemplateData", PreviewSelfAssignedWorkoutData(id))

    @Test
    fun theProgramPreviewShowsItsWeeksAndBackClosesIt() {
        ActivityScenario.launch<PreviewProgramTemplateActivity>(programPreview("p-start")).use { scenario ->
            waitForText("Get started (4 weeks)")
            waitForText(app.getString(R.string.txt_week_label, "1"))
            waitForText("Run 5 km")
            // The top bar's back, its first control.
            compose.onAllNodes(hasClickAction())[0].performClick()
            // Lets the click's effect settle before the finishing flag is read.
            compose.waitForIdle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun anUnknownProgramShowsTheErrorAndCannotBeAssigned() {
        ActivityScenario.launch<PreviewProgramTemplateActivity>(programPreview("p-none")).use {
            waitForText(app.getString(R.string.txt_generic_error_message))
            // With no template loaded, assigning stays disabled.
            compose.onNodeWithText(app.getString(R.string.btn_txt_assign_program)).assertIsNotEnabled()
        }
    }

    @Test
    fun theWorkoutPreviewShowsItsExercisesAndAssigningOpensTheWorkout() {
        ActivityScenario.launch<PreviewWorkoutTemplateActivity>(workoutPreview("w-upper")).use { scenario ->
            waitForText("Bench press")
            compose.onNodeWithText(app.getString(R.string.btn_txt_assign_workout)).performClick()
            var started: Intent? = null
            compose.waitUntil(10_000) {
                // The elvis keeps the first recorded intent, since nextStartedActivity removes
                // what it returns.
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals(SeeWorkoutActivity::class.java.name, started?.component?.className)
            // Only a non-empty id is required, because the new workout's id comes from the server;
            // a missing extra makes !! throw.
            assertTrue(started!!.getStringExtra("workoutId")!!.isNotEmpty())
        }
    }

    @Test
    fun anUnknownWorkoutShowsTheError() {
        ActivityScenario.launch<PreviewWorkoutTemplateActivity>(workoutPreview("w-none")).use {
            waitForText(app.getString(R.string.txt_generic_error_message))
        }
    }
}
