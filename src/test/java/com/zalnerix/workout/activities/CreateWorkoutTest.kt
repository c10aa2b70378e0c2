/*
 * Drives CreateWorkoutActivity under Robolectric against a server that AppHost starts and logs
 * into before each test and stops after it. Each test checks both the Compose screen and what
 * HistoryRepository reads back afterwards. Most screens that the creator starts for a result are
 * never run: the test catches the started Intent from the Robolectric shadow, checks its target
 * and extras, and hands a built result back with receiveResult. The save screen is the exception
 * and is launched for real. Server state is polled with waitUntil because the screen's changes
 * reach the repository only after some delay.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutBlockDetail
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
import stubserver.StubServer

/**
 * The member records a workout of her own (CreateWorkoutActivity): exercises from the bank,
 * a block, a super serie made of selected exercises, then "Finish" keeps it among her workouts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class CreateWorkoutTest {

    /**
     * The rule is empty, so it opens no activity itself; each test launches its own
     * ActivityScenario, and the rule only finds and waits on Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is set in logIn and handed to AppHost.stop in stop, and because it is lateinit, reading
     * it before logIn throws.
     */
    private lateinit var server: StubServer
    /**
     * These are getters, not stored values, so the context and the Koin-resolved repository are
     * fetched on each access, after AppHost has set up the current test.
     */
    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private val history: HistoryRepository get() = get(HistoryRepository::class.java)

    /**
     * This runs before every test, so each scenario starts from a logged-in app with its settings
     * loaded.
     */
    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    /**
     * JUnit runs this after a failing test too, so the server is stopped either way.
     */
    @After
    fun stop() {
        AppHost.stop(server)
    }

    private fun string(id: Int) = context.getString(id)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    /**
     * This opens the options menu, waits until the chosen entry is shown, and clicks it. It then
     * waits for idle so the next step sees the outcome.
     */
    private fun option(label: Int) {
        compose.onNodeWithText(string(R.string.txt_options)).performClick()
        waitForText(string(label))
        compose.onNodeWithText(string(label)).performClick()
        compose.waitForIdle()
    }

    /**
     * This reads the workout back, keeps only WorkoutExerciseItem entries (any other kind of
     * detail is dropped), and returns their names in stored order. It blocks the test thread, and
     * the cast throws if the read is not a Success.
     */
    private fun serverExercises(workoutId: String) =
        (runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.details
            .filterIsInstance<WorkoutExerciseItem>().map { it.name }

    /**
     * This polls for up to 10 seconds for an activity started for a result. started keeps the
     * first Intent found, because nextStartedActivityForResult removes what it returns, and a
     * later poll would see null.
     */
    private fun started(scenario: ActivityScenario<CreateWorkoutActivity>): Intent {
        var started: Intent? = null
        compose.waitUntil(10_000) {
            scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivityForResult?.intent }
            started != null
        }
        // The value cannot be null here, because waitUntil throws on timeout instead of returning.
        return started!!
    }

    @Test
    fun aRecordedWorkoutIsEditedAndKeptAmongMyWorkouts() {
        // The scenario closes when use ends, so the final repository check at the bottom runs
        // after the creator is gone.
        ActivityScenario.launch<CreateWorkoutActivity>(Intent(context, CreateWorkoutActivity::class.java)).use { scenario ->
            waitForText(string(R.string.txt_question_how_prefer_training))
            // Choosing to record creates a fresh workout, and the empty-workout hint confirms it.
            compose.onNodeWithText(string(R.string.btn_txt_record_training)).performClick()
            waitForText(string(R.string.txt_info_create_workout_empty))
            // This waits until the view model holds a workout id, so the later server reads and
            // the extra check have one to compare.
            compose.waitUntil(10_000) {
                var id = ""
                scenario.onActivity { id = it.viewModel.workoutId }
                id.isNotEmpty()
            }

            option(R.string.txt_option_add_exercise)
            // The bank is not run. Its Intent is checked by class name, and a RESULT_OK with three
            // ExerciseBankItem objects under ADD_EXERCISES_KEY goes straight back to the creator.
            val bank = started(scenario)
            assertEquals("com.zalnerix.workout.activities.AddOrReplaceWorkoutExercisesActivity", bank.component!!.className)
            val picked = arrayListOf(ExerciseBankItem("Back squat", 1), ExerciseBankItem("Plank", 4), ExerciseBankItem("Lunge", 2))
            scenario.onActivity {
                shadowOf(it).receiveResult(bank, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ADD_EXERCISES_KEY", picked))
            }
            waitForText("Plank")

            option(R.string.txt_option_add_block)
            // Both lookups are limited to nodes inside the dialog, so the block-name field and its
            // Save button are not confused with other fields or Save labels on screen.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Warm-up")
            compose.onNode(hasText(string(R.string.btn_txt_save)) and hasAnyAncestor(isDialog())).performClick()
            waitForText("Warm-up")

            option(R.string.txt_option_create_super_series)
            // A long-click selects each exercise for the super serie, and Lunge stays out of it.
            compose.onNodeWithText("Back squat").performTouchInput { longClick() }
            compose.onNodeWithText("Plank").performTouchInput { longClick() }
            compose.onNodeWithText(string(R.string.btn_txt_confirm)).performClick()
            waitForText(string(R.string.txt_superserie_label) + " 1")

            var workoutId = ""
            scenario.onActivity { workoutId = it.viewModel.workoutId }
            // This polls until the server holds the three exercises in pick order. Adding the
            // block and the super serie must not change the exercise names or their order.
            compose.waitUntil(10_000) { serverExercises(workoutId) == listOf("Back squat", "Plank", "Lunge") }

            // Finalize starts the save screen for a result, and its Intent must carry the same
            // workoutId that the view model reported.
            compose.onNodeWithText(string(R.string.btn_txt_finalize)).performClick()
            val save = started(scenario)
            assertEquals(SaveWorkoutSessionActivity::class.java.name, save.component!!.className)
            assertEquals(workoutId, save.getStringExtra("workoutId"))
            // The save screen runs for real from the caught Intent. The test types a name and
            // saves, and the wait ends once that screen is finishing.
            ActivityScenario.launchActivityForResult<SaveWorkoutSessionActivity>(save).use { saving ->
                waitForText(string(R.string.txt_title_save_session))
                compose.onNode(hasSetTextAction()).performTextInput("Morning mix")
                compose.onNodeWithText(string(R.string.btn_txt_save_edit_super_serie)).performClick()
                compose.waitUntil(10_000) {
                    var finishing = false
                    saving.onActivity { finishing = it.isFinishing }
                    finishing
                }
            }
            // The save screen's result closes the new workout, as Android hands it back.
            scenario.onActivity {
                // Handing RESULT_OK back to the creator must finish the creator as well.
                shadowOf(it).receiveResult(save, Activity.RESULT_OK, Intent())
                assertTrue(it.isFinishing)
            }
        }
        // This is read after the creator has closed. single throws unless exactly one workout is
        // named Morning mix, and that workout must report 3 details.
        val mine = (runBlocking { history.getSelfAssignedWorkoutsList() } as Result.Success).data.myWorkouts
        assertEquals(3, mine.single { it.name == "Morning mix" }.detailsCount)
    }

    /** A recorded workout left with exercises asks first; declining drops it and starts an empty one. */
    @Test
    fun aWorkoutLeftUnfinishedIsOfferedAndCanBeDropped() {
        // The setup runs before launch: startCreatedWorkout returns an id, and one exercise is
        // stored under it, so the screen finds an unfinished workout that has content.
        val leftId = (runBlocking { history.startCreatedWorkout() } as Result.Success).data
        val squat = WorkoutExerciseItem(id = "1", order = 0, name = "Back squat", idExercise = 1)
        runBlocking { history.updateWorkoutBlocks(leftId, listOf(squat.toWorkoutBlockDetail())) }
        ActivityScenario.launch<CreateWorkoutActivity>(Intent(context, CreateWorkoutActivity::class.java)).use { scenario ->
            compose.onNodeWithText(string(R.string.btn_txt_record_training)).performClick()
            waitForText(string(R.string.txt_current_session_workout_question))
            // Cancel declines the offer. The left workout must then fail to load from the server,
            // and the view model must move to a different id.
            compose.onNodeWithText(string(R.string.btn_txt_cancel)).performClick()
            compose.waitUntil(10_000) { runBlocking { history.getAssignedWorkout(leftId) } is Result.Failure }
            compose.waitUntil(10_000) {
                // The id starts at leftId, so the loop keeps polling until the view model reports
                // another id.
                var id = leftId
                scenario.onActivity { id = it.viewModel.workoutId }
                id != leftId
            }
            waitForText(string(R.string.txt_info_create_workout_empty))
        }
    }

    /** Exercises reordered in a workout that holds a block keep the new order. */
    @Test
    fun exercisesReorderedBesideABlockKeepTheNewOrder() {
        val leftId = (runBlocking { history.startCreatedWorkout() } as Result.Success).data
        val exercises = listOf(WorkoutExerciseItem(id = "1", name = "Back squat", idExercise = 1), WorkoutExerciseItem(id = "4", name = "Plank", idExercise = 4))
        runBlocking { history.updateWorkoutBlocks(leftId, exercises.map { it.toWorkoutBlockDetail() }) }
        ActivityScenario.launch<CreateWorkoutActivity>(Intent(context, CreateWorkoutActivity::class.java)).use { scenario ->
            compose.onNodeWithText(string(R.string.btn_txt_record_training)).performClick()
            waitForText(string(R.string.txt_current_session_workout_question))
            // Confirm resumes the left workout instead of dropping it, so its exercises show.
            compose.onNodeWithText(string(R.string.btn_txt_confirm)).performClick()
            waitForText("Plank")
            option(R.string.txt_option_add_block)
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Warm-up")
            compose.onNode(hasText(string(R.string.btn_txt_save)) and hasAnyAncestor(isDialog())).performClick()
            waitForText("Warm-up")
            option(R.string.txt_option_reorder)
            // The reorder screen is not run. The workout it was given under WORKOUT_SCREEN is
            // returned with its detail list reversed as the new order.
            val reorder = started(scenario)
            val workout = reorder.getParcelableExtra<WorkoutDataDto>("WORKOUT_SCREEN")!!
            scenario.onActivity {
                shadowOf(it).receiveResult(reorder, Activity.RESULT_OK, Intent().putExtra("WORKOUT_SCREEN", workout.copy(detail = workout.detail.reversed())))
            }
            // Only exercise names are compared, so wherever the block ends up, the exercises must
            // be stored as Plank then Back squat.
            compose.waitUntil(10_000) { serverExercises(leftId) == listOf("Plank", "Back squat") }
        }
    }

    /** "Look for a workout" opens the self-assigned list in place of the chooser. */
    @Test
    fun searchingOpensTheSelfAssignedList() {
        ActivityScenario.launch<CreateWorkoutActivity>(Intent(context, CreateWorkoutActivity::class.java)).use { scenario ->
            compose.onNodeWithText(string(R.string.txt_look_for_workout)).performClick()
            // The chooser must have started the self-assigned list and finished itself.
            scenario.onActivity {
                assertEquals(SelfAssignedWorkoutListActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
                assertTrue(it.isFinishing)
            }
        }
    }
}
