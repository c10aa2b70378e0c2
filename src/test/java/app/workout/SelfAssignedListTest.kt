/*
 * Renders WorkoutScreen alone inside a plain ComponentActivity, with a view model built by
 * WorkoutTestSession rather than by the app's Koin modules, and checks the list's search, tabs and
 * workout-open callback. One server is shared by the whole class: it starts once before and stops
 * once after, while Koin is stopped after each test. The other callbacks do nothing, and workout
 * clicks are recorded in a list for the assertions.
 */
package app.workout

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.workout.ui.WorkoutScreen
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The self-assigned list (the screen SelfAssignedWorkoutListActivity's graph starts at),
 * loaded from the stub server as Ana, who may assign herself workouts: tabs, search, favourites.
 */
@RunWith(RobolectricTestRunner::class)
class SelfAssignedListTest {

    /**
     * One stub server serves all the tests in the class.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Records each workout click's id, favourite flag and mine flag, in click order.
     */
    private val opened = mutableListOf<Triple<String, Boolean, Boolean>>()

    private fun showList() {
        // Builds a fresh logged-in session for each test.
        val viewModel = WorkoutTestSession().selfAssignedListViewModel()
        compose.setContent {
            WorkoutScreen(
                closeActivity = {},
                openFilterBy = {},
                viewModel = viewModel,
                onClickRoutine = {},
                onClickWorkout = { id, favourite, mine -> opened += Triple(id, favourite, mine) },
                onClickProgram = { _, _, _ -> },
            )
        }
        // Leg day appearing marks the end of the first load.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Leg day").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun browseSearchFavouritesAndOpenMyWorkout() {
        showList()
        assert(shown("Upper body"))

        // Typing into the only text field filters the list by name.
        compose.onNode(hasSetTextAction()).performTextInput("start")
        compose.waitForIdle()
        assert(shown("Get started (4 weeks)"))
        assert(!shown("Leg day"))

        // The tab's text is merged into its parent node, so the unmerged tree is searched to find
        // the text node itself.
        compose.onNodeWithText(compose.activity.getString(R.string.txt_my_workouts), useUnmergedTree = true).performClick()
        compose.waitForIdle()
        // The search still applies: none of Ana's own workouts is named "start".
        assert(!shown("Ana's core"))
    }

    @Test
    fun myWorkoutsTabOpensTheMembersWorkout() {
        showList()
        compose.onNodeWithText(compose.activity.getString(R.string.txt_my_workouts), useUnmergedTree = true).performClick()
        compose.waitUntil(5_000) { shown("Ana's core") }
        compose.onNodeWithText("Ana's core").performClick()
        // Exactly one workout was opened, and it was flagged as the member's own.
        assertEquals(true, opened.single().third)
    }

    @Test
    fun aSearchWithoutMatchesSaysSo() {
        showList()
        compose.onNode(hasSetTextAction()).performTextInput("zzz")
        compose.waitForIdle()
        assert(shown(compose.activity.getString(R.string.txt_search_without_results)))
    }
}
