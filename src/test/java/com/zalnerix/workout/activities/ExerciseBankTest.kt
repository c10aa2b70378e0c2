/*
 * Runs SeeWorkoutActivity on a workout assigned from the server and uses it to open
 * AddOrReplaceWorkoutExercisesActivity, then checks what the repository stores once the workout is
 * left. openUpperBody assigns the workout and builds the launch Intent. openBank picks an option
 * and captures the Intent the workout starts. pick runs that bank for real and hands its result
 * back through the Robolectric shadow, and leave presses back and polls the server for the
 * expected names. Each test calls these in that order, because pick needs the captured Intent and
 * leave waits for the result to show.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The exercise bank from a workout being done (SeeWorkoutActivity): exercises are searched and
 * added, or one replaces another of its kind; the workout server keeps the workout as it is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class ExerciseBankTest {

    /**
     * The rule is empty, so each test launches its own scenarios, and the rule only queries and
     * waits on Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is assigned in logIn, and the last test also stops it early so that the bank cannot
     * reach it.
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

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /**
     * This returns only the names of exercise entries, in server order, and throws on the cast
     * when the read is not a Success.
     */
    private fun serverExercises(workoutId: String): List<String?> =
        (runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.details
            .filterIsInstance<WorkoutExerciseItem>().map { it.name }

    /**
     * This assigns workout w-upper and returns the new id together with a SeeWorkoutActivity
     * Intent for it; destination 1 is passed through as it stands.
     */
    private fun openUpperBody(): Pair<String, Intent> {
        val workoutId = (runBlocking { history.assignWorkout("w-upper") } as Result.Success).data
        return workoutId to Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", workoutId).putExtra("destination", 1)
    }

    /** The bank SeeWorkoutActivity starts for the option [option] (of the workout or of its first exercise). */
    private fun openBank(see: ActivityScenario<SeeWorkoutActivity>, ofExercise: Boolean, option: Int): Intent {
        // Bench press on screen means the workout has loaded before any option is touched.
        waitForText("Bench press")
        // The workout's own options entry is matched by its text, while each exercise's options
        // button is matched by content description, and index 0 picks the first row's button.
        if (ofExercise) compose.onAllNodesWithContentDescription(string(R.string.txt_options))[0].performClick()
        else compose.onNodeWithText(string(R.string.txt_options)).performClick()
        waitForText(string(option))
        compose.onNodeWithText(string(option)).performClick()
        var started: Intent? = null
        compose.waitUntil(10_000) {
            // This keeps the first Intent found, because nextStartedActivity removes each entry it
            // returns from the shadow.
            see.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
            started != null
        }
        assertEquals(AddOrReplaceWorkoutExercisesActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    /** The bank's result goes back to the workout as Android hands it. */
    private fun pick(see: ActivityScenario<SeeWorkoutActivity>, bankIntent: Intent, actions: () -> Unit) {
        var result: Intent? = null
        ActivityScenario.launchActivityForResult<AddOrReplaceWorkoutExercisesActivity>(bankIntent).use { bank ->
            actions()
            compose.waitUntil(10_000) {
                var finishing = false
                bank.onActivity { finishing = it.isFinishing }
                finishing
            }
            // The bank must end with RESULT_OK. Its data is kept so it can be handed to the
            // workout after the bank scenario closes.
            assertEquals(Activity.RESULT_OK, bank.result.resultCode)
            result = bank.result.resultData
        }
        // The same Intent the workout started is passed back so the shadow matches the result to
        // that request.
        see.onActivity { shadowOf(it).receiveResult(bankIntent, Activity.RESULT_OK, result) }
    }

    /** Leaving the workout saves it on the server. */
    private fun leave(see: ActivityScenario<SeeWorkoutActivity>, workoutId: String, expected: List<String>) {
        // This waits for the last expected name, so the bank result has been applied before back
        // is pressed.
        waitForText(expected.last())
        see.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The whole list is compared, so an extra, missing or reordered exercise keeps it waiting
        // until the 10-second timeout fails the test.
        compose.waitUntil(10_000) { serverExercises(workoutId) == expected }
    }

    @Test
    fun anExerciseSearchedInTheBankIsAddedToTheWorkout() {
        val (workoutId, intent) = openUpperBody()
        ActivityScenario.launch<SeeWorkoutActivity>(intent).use { see ->
            val bankIntent = openBank(see, ofExercise = false, option = R.string.txt_option_add_exercise)
            // Adding from the workout's options passes no extras, and the bank then lists every
            // kind, including Treadmill run.
            assertNull(bankIntent.extras)
            pick(see, bankIntent) {
                waitForText("Treadmill run")
                compose.onNode(hasSetTextAction()).performTextInput("dead")
                // Typing dead must filter Treadmill run out before Deadlift is picked.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Treadmill run").fetchSemanticsNodes().isEmpty() }
                compose.onNodeWithText("Deadlift").performClick()
                compose.onNodeWithText(string(R.string.btn_txt_add_selected)).performClick()
            }
            leave(see, workoutId, listOf("Bench press", "Deadlift"))
        }
    }

    @Test
    fun anExerciseIsReplacedByOneOfItsKindFromItsDetails() {
        val (workoutId, intent) = openUpperBody()
        ActivityScenario.launch<SeeWorkoutActivity>(intent).use { see ->
            val bankIntent = openBank(see, ofExercise = true, option = R.string.btn_txt_replace)
            pick(see, bankIntent) {
                // Replacing a strength exercise: the bank opens on that kind.
                waitForText("Incline bench press")
                compose.onNodeWithText(string(R.string.btn_txt_confirm)).assertExists()
                assertEquals(0, compose.onAllNodesWithText("Treadmill run").fetchSemanticsNodes().size)
                // Rows are the toggleable nodes, read as their joined text. The index of Incline
                // bench press among them selects its details button, which relies on one details
                // button per row in the same order.
                val rows = compose.onAllNodes(isToggleable()).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
                compose.onAllNodesWithContentDescription(string(R.string.txt_show_details))[rows.indexOf("Incline bench press")].performClick()
                // Chest shows that the details view is open, and adding from there ends the bank.
                waitForText("Chest")
                compose.onNodeWithText(string(R.string.txt_btn_add)).performClick()
            }
            // After the replace, Incline bench press is the workout's only exercise, with Bench
            // press gone.
            leave(see, workoutId, listOf("Incline bench press"))
        }
    }

    @Test
    fun anExerciseAlreadyInTheWorkoutAsksFirstAndAnUnreachableBankShowsTheError() {
        val (workoutId, intent) = openUpperBody()
        ActivityScenario.launch<SeeWorkoutActivity>(intent).use { see ->
            val bankIntent = openBank(see, ofExercise = false, option = R.string.txt_option_add_exercise)
            pick(see, bankIntent) {
                waitForText("Deadlift")
                // Bench press is already in the workout, so picking it makes the workout ask
                // before overwriting.
                compose.onNode(hasText("Bench press") and isToggleable()).performClick()
                compose.onNodeWithText(string(R.string.btn_txt_add_selected)).performClick()
            }
            waitForText(string(R.string.txt_existing_exercise))
            compose.onNodeWithText(string(R.string.btn_yes_overwrite)).performClick()
            // Overwriting leaves a single Bench press, not two.
            leave(see, workoutId, listOf("Bench press"))
        }
        // With the server stopped, a bank opened on its own must show the error text and keep its
        // add button disabled.
        server.stop()
        ActivityScenario.launch<AddOrReplaceWorkoutExercisesActivity>(Intent(context, AddOrReplaceWorkoutExercisesActivity::class.java)).use {
            waitForText(string(R.string.txt_password_update_error_message_2))
            compose.onNodeWithText(string(R.string.btn_txt_add_selected)).assertIsNotEnabled()
        }
    }
}
