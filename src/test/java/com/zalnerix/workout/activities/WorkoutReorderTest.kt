/*
 * Reorders rows by calling the ItemTouchHelper callback directly instead of simulating touch. drag
 * takes the helper from the RecyclerView's first item decoration, reads its private mCallback by
 * reflection, and calls onMove only when the source row allows movement. Each reorder activity is
 * launched for a result, and finishedResult waits for finishing and returns the OK result. The
 * first test hands that result back to SeeWorkoutActivity through receiveResult, then waits for
 * the new order on the server. The second test builds a super serie by hand and reads the
 * reordered one back from the result.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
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
 * The exercises of a workout being done are reordered (SeeWorkoutActivity's options ->
 * ReorderableWorkoutActivity) and the workout server keeps the new order; a super serie's
 * exercises are reordered the same way (ReorderableSuperSerieActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class WorkoutReorderTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private val history: HistoryRepository get() = get(HistoryRepository::class.java)

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() {
        AppHost.stop(server)
    }

    private fun string(id: Int) = context.getString(id)

    /**
     * Names of every detail in server order, not only exercises, so the comparison covers every
     * row the workout holds.
     */
    private fun serverExercises(workoutId: String): List<String?> =
        (runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.details.map { it.name }

    /** A drag of one row onto another, as ItemTouchHelper reports it to the screen. */
    private fun drag(activity: Activity, from: Int, to: Int) {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_superserie_items)
        // The ItemTouchHelper is taken to be decoration 0; the cast throws if another decoration
        // sits there.
        val helper = recycler.getItemDecorationAt(0) as ItemTouchHelper
        // The callback is a private field, reached by reflection because the helper exposes no
        // getter for it.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Both rows must be laid out: findViewHolderForAdapterPosition returns null for an unbound
        // position, and !! then throws.
        val source = recycler.findViewHolderForAdapterPosition(from)!!
        val target = recycler.findViewHolderForAdapterPosition(to)!!
        // A row whose movement flags are zero cannot be dragged, so a drag from it is skipped just
        // as ItemTouchHelper would refuse it.
        if (callback.getMovementFlags(recycler, source) != 0) callback.onMove(recycler, source, target)
    }

    private fun <A : Activity> finishedResult(scenario: ActivityScenario<A>): Intent? {
        compose.waitUntil(10_000) {
            var finishing = false
            scenario.onActivity { finishing = it.isFinishing }
            finishing
        }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        return scenario.result.resultData
    }

    @Test
    fun theWorkoutIsReorderedAndTheServerKeepsTheOrder() {
        val workoutId = (runBlocking { history.assignWorkout("w-legs") } as Result.Success).data
        val seeIntent = Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", workoutId).putExtra("destination", 1)
        ActivityScenario.launch<SeeWorkoutActivity>(seeIntent).use { see ->
            AppHost.waitForText(compose, "Lunge")
            compose.onNodeWithText(string(R.string.txt_options)).performClick()
            compose.waitForIdle()
            compose.onNodeWithText(string(R.string.txt_option_reorder)).performClick()
            var started: Intent? = null
            compose.waitUntil(10_000) {
                see.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals(ReorderableWorkoutActivity::class.java.name, started!!.component!!.className)
            var result: Intent? = null
            ActivityScenario.launchActivityForResult<ReorderableWorkoutActivity>(started).use { reorder ->
                val confirm = compose.onNodeWithText(string(R.string.btn_txt_confirm))
                // Nothing has moved yet, so confirming is not possible.
                confirm.assertIsNotEnabled()
                // The header stays put; a row dragged back to its place leaves nothing to confirm.
                reorder.onActivity { drag(it, 0, 1); drag(it, 1, 2); drag(it, 2, 1) }
                compose.waitForIdle()
                confirm.assertIsNotEnabled()
                // A single swap of rows 1 and 2 leaves the order changed, which enables confirm.
                reorder.onActivity { drag(it, 1, 2) }
                compose.waitForIdle()
                confirm.assertIsEnabled().performClick()
                result = finishedResult(reorder)
            }
            // The result is fed back as if the reorder screen had returned to SeeWorkoutActivity,
            // and the server's order is awaited below.
            see.onActivity { shadowOf(it).receiveResult(started, Activity.RESULT_OK, result) }
            // Done when the server's details are exactly Lunge then Back squat.
            compose.waitUntil(10_000) { serverExercises(workoutId) == listOf("Lunge", "Back squat") }
        }
    }

    @Test
    fun aSuperSerieComesBackInItsNewOrder() {
        // Orders 0 and 1 put the squat before the lunge in the super serie sent to the screen.
        val squat = WorkoutExerciseItem(id = "ex-squat", name = "Back squat", order = 0)
        val lunge = WorkoutExerciseItem(id = "ex-lunge", name = "Lunge", order = 1)
        val superSerie = WorkoutSuperSerieItem(id = "s1", name = "Legs", numberOfSeries = 3, exercises = listOf(squat, lunge))
        val intent = Intent(context, ReorderableSuperSerieActivity::class.java).putExtra("SUPER_SERIE_ORDERED", superSerie)
        ActivityScenario.launchActivityForResult<ReorderableSuperSerieActivity>(intent).use { reorder ->
            AppHost.waitForText(compose, string(R.string.btn_txt_confirm))
            // Positions 1 and 2 hold the two exercises, so dragging 2 onto 1 puts Lunge first, as
            // asserted below.
            reorder.onActivity { drag(it, 2, 1) }
            compose.waitForIdle()
            compose.onNodeWithText(string(R.string.btn_txt_confirm)).assertIsEnabled().performClick()
            // The reordered super serie comes back under the same extra key it was sent with; !!
            // throws if the result or the extra is missing.
            val back = finishedResult(reorder)!!.getParcelableExtra<WorkoutSuperSerieItem>("SUPER_SERIE_ORDERED")!!
            assertEquals(listOf("Lunge", "Back squat"), back.exercises.map { it.name })
            // Reordering keeps the super serie's series count of 3.
            assertEquals(3, back.numberOfSeries)
        }
    }
}
