/*
 * Launches SeeWorkoutActivity on a workout assigned through HistoryRepository against a stub
 * server. It then drives the Compose screen to add a block and rename it twice, first from the
 * block's options menu and then by tapping its row. Labels come from string resources, and
 * AppHost.waitForText waits for each screen change before the next step. After each rename the
 * test checks that no node still shows the old name.
 */
package app.workout.edit

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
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
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.workout.activities.SeeWorkoutActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** A block is created and renamed on the workout being done (SeeWorkoutActivity's options, the block's menu and its row). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class BlockNameTest {

    /**
     * The rule starts with no content; it finds the Compose nodes of the activity that
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This stays null until a test logs in, so stop can skip a server that never started.
     */
    private var server: StubServer? = null
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    private fun string(id: Int) = context.getString(id)

    /**
     * Finds the one editable node that also carries label as text, as a labelled text field does,
     * and replaces its whole content. onNode fails if no node or several nodes match.
     */
    private fun type(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    @Test
    fun aBlockIsCreatedAndRenamedOnTheWorkout() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        val history = get<HistoryRepository>(HistoryRepository::class.java)
        // Any result other than Result.Success fails the test at the cast. The data is the new
        // workout's id.
        val workoutId = (runBlocking { history.assignWorkout("w-upper") } as Result.Success).data
        val intent = Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", workoutId).putExtra("destination", 1)
        ActivityScenario.launch<SeeWorkoutActivity>(intent).use {
            // An exercise of the assigned workout on screen shows that the workout has loaded.
            AppHost.waitForText(compose, "Bench press")
            compose.onNodeWithText(string(R.string.txt_options)).performClick()
            compose.waitForIdle()
            compose.onNodeWithText(string(R.string.txt_option_add_block)).performClick()
            // The prompt asking for a name shows that the add-block dialog is open.
            AppHost.waitForText(compose, string(R.string.txt_must_give_a_name))
            type(string(R.string.txt_block_name), "Warm-up")
            // onLast picks the last Save on screen, which the test takes to be the dialog's.
            compose.onAllNodesWithText(string(R.string.btn_txt_save)).onLast().performClick()
            AppHost.waitForText(compose, "Warm-up")

            // The new block's row comes last: its menu renames it.
            compose.onAllNodesWithContentDescription(string(R.string.txt_options)).onLast().performClick()
            compose.waitForIdle()
            // onLast takes the option from the menu just opened for the last row.
            compose.onAllNodesWithText(string(R.string.txt_option_edit)).onLast().performClick()
            AppHost.waitForText(compose, string(R.string.txt_set_a_new_name))
            type(string(R.string.txt_block_name), "Core")
            compose.onAllNodesWithText(string(R.string.btn_txt_save)).onLast().performClick()
            AppHost.waitForText(compose, "Core")
            // No node is left with the old name, so the block was renamed rather than added again.
            assertEquals(0, compose.onAllNodesWithText("Warm-up").fetchSemanticsNodes().size)

            // A tap on the block's row renames it too.
            compose.onNodeWithText("Core").performClick()
            compose.waitForIdle()
            // The row tap opens a field under the same label as the menu's rename.
            type(string(R.string.txt_block_name), "Legs")
            compose.onAllNodesWithText(string(R.string.btn_txt_save)).onLast().performClick()
            AppHost.waitForText(compose, "Legs")
            // The old name is gone after the second rename as well.
            assertEquals(0, compose.onAllNodesWithText("Core").fetchSemanticsNodes().size)
        }
    }
}
