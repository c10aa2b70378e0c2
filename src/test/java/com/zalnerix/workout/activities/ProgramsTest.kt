/*
 * Drives ProgramsActivity under Robolectric against a stub workout server. Before each test a
 * member logs in, settings load, and a program template is assigned through
 * WorkoutProgramsRepository. The id it returns is passed as the "programId" extra on every launch.
 * Tests click Compose nodes found by text or content description. They confirm each effect by
 * polling the same repository (favourite flag, event date and status, deletion) or by watching the
 * activity finish or start another screen. The repository and the application are getters, so each
 * read resolves again from Koin and ApplicationProvider.
 */
package com.zalnerix.workout.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.repository.WorkoutProgramsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.programs.ProgramItemState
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
import stubserver.StubServer

/**
 * The member's assigned program (ProgramsActivity, as assigning
 * a template opens it): its weeks, shown or hidden, the star, deleting it; one of its events
 * cancelled with a reason or substituted, which the workout server keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ProgramsTest {

    /**
     * An empty compose rule hosts no activity of its own, so each test launches its screen through
     * ActivityScenario and the rule only finds nodes in whatever Compose content is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * Set in logIn from the assignment result; the third test overwrites it before launching, so
     * launch reads whatever value it holds at that moment.
     */
    private lateinit var programId: String
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val programs: WorkoutProgramsRepository get() = get(WorkoutProgramsRepository::class.java)

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        // Must run after the login and settings load above. The cast to Result.Success throws if
        // the assignment fails, which stops the test before any screen opens.
        programId = (runBlocking { programs.assignProgram("p-start") } as Result.Success).data
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /**
     * Builds a fresh intent on each call, so a change to programId before launching changes what
     * the screen loads.
     */
    private fun launch() = ActivityScenario.launch<ProgramsActivity>(
        Intent(app, ProgramsActivity::class.java).putExtra("programId", programId)
    )

    /**
     * Reads one event of the assigned program from the repository rather than from the screen, so
     * assertions see what the server holds. A failed result makes the cast throw.
     */
    private fun event(id: String) =
        (runBlocking { programs.getProgramEventDetail(0, id, programId) } as Result.Success).data

    @Test
    fun theProgramsWeeksFoldItBecomesAFavouriteAndIsDeleted() {
        launch().use { scenario ->
            waitForText("Get started (4 weeks)")
            waitForText("Leg day")
            // Matched by substring, so the week header may carry more text than the label.
            // Clicking it folds the week, and the wait passes once no "Leg day" node is left.
            compose.onNodeWithText(app.getString(R.string.txt_week_label, "1"), substring = true).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Leg day").fetchSemanticsNodes().isEmpty() }

            compose.onNodeWithContentDescription(app.getString(R.string.txt_add_favourites)).performClick()
            // Polls the server-side record rather than the star's look; the safe cast lets a
            // failed fetch count as "not yet" instead of throwing.
            compose.waitUntil(10_000) {
                (runBlocking { programs.getAssignedZenvoDex(programId) } as? Result.Success)?.data?.isFavorite == true
            }

            compose.onNodeWithText(app.getString(R.string.btn_txt_delete)).performClick()
            // The finishing flag is read inside onActivity, which runs on the activity's main
            // thread, and is carried out through a local variable.
            compose.waitUntil(10_000) {
                var finishing = false
                scenario.onActivity { finishing = it.isFinishing }
                finishing
            }
        }
        // The scenario is closed here, and the deleted program must now come back as
        // Result.Failure.
        assertTrue(runBlocking { programs.getAssignedZenvoDex(programId) } is Result.Failure)
    }

    @Test
    fun aWorkoutOfTheProgramOpensAndAnotherEventIsSubstitutedThenCancelled() {
        launch().use { scenario ->
            waitForText("Leg day")
            compose.onNodeWithText("Leg day").performClick()
            // nextStartedActivity removes the intent it returns, so the elvis keeps the first one
            // found rather than losing it on a later poll.
            var started: Intent? = null
            compose.waitUntil(10_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals(SeeWorkoutActivity::class.java.name, started!!.component!!.className)
            // The started workout must be the one event e-1 points to, as the server reports it.
            assertEquals(event("e-1").idWorkout, started!!.getStringExtra("workoutId"))

            compose.onNodeWithText("Run 5 km").performClick()
            waitForText(app.getString(R.string.btn_txt_replace))
            compose.onNodeWithText(app.getString(R.string.btn_txt_replace)).performClick()
            waitForText(app.getString(R.string.txt_activity_edit_details))
            compose.onNodeWithText(app.getString(R.string.btn_txt_save)).performClick()
            // Saving the replacement counts as done once event e-3 has a date on the server.
            compose.waitUntil(10_000) { event("e-3").date != null }

            compose.onNodeWithText(app.getString(R.string.btn_txt_cancel)).performClick()
            waitForText(app.getString(R.string.txt_event_cancel_dialog_description))
            compose.onNodeWithText(app.getString(R.string.txt_event_cancel_dialog_op_two)).performClick()
            // Back on the program, the event cancelled.
            waitForText("Upper body")
            // Choosing the second cancel option must leave e-3 with the cancelled status id on the
            // server.
            compose.waitUntil(10_000) { event("e-3").status == ProgramItemState.CANCELED.id }
        }
        // Opened on its own after the program screen has closed, the workout of e-1 still lists
        // its exercise.
        ActivityScenario.launch<SeeWorkoutActivity>(
            Intent(app, SeeWorkoutActivity::class.java).putExtra("workoutId", event("e-1").idWorkout).putExtra("destination", 2)
        ).use { waitForText("Back squat") }
    }

    @Test
    fun aProgramNotTheMembersShowsTheErrorAndNoProgramClosesTheScreen() {
        // A template id rather than an assigned program's id, so the screen gets an error when
        // loading it.
        programId = "p-start"
        launch().use {
            waitForText(app.getString(R.string.txt_generic_error_message))
            // With nothing loaded, the delete button stays disabled.
            compose.onNodeWithText(app.getString(R.string.btn_txt_delete)).assertIsNotEnabled()
        }
        // Launched without any programId extra, the activity must already be finishing by the time
        // launch returns.
        ActivityScenario.launch<ProgramsActivity>(Intent(app, ProgramsActivity::class.java)).use { scenario ->
            var finishing = false
            scenario.onActivity { finishing = it.isFinishing }
            assertTrue(finishing)
        }
    }
}
