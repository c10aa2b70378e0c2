/*
 * Shows WorkoutExerciseScreen for one exercise, backed by a HistoricalExerciseViewModel built
 * directly from a WorkoutTestSession's parts. One stub server serves the whole class, while Koin
 * is stopped after each test. Each test waits on the view model's state until the history list
 * arrives, or an error for an unknown exercise. It then checks the state and what the screen
 * shows, scrolling to the record section first where needed. The helper shown counts the matching
 * nodes, exact or by substring.
 */
package app.workout

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import app.workout.coroutines2.HistoricalExerciseViewModel
import app.workout.ui.WorkoutExerciseScreen
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * An exercise's history from the stub server as Ana: sessions grouped by month, the series
 * of each and her best series (the highest reps x kg).
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseHistoryTest {

    companion object {
        /**
         * Started once for the class in startServer and stopped in stopServer, so every test reads
         * the same seed data.
         */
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

    /**
     * Koin is stopped after each test, so the next one starts its own container.
     */
    @After
    fun tearDown() = stopKoin()

    private fun show(idExercise: String): HistoricalExerciseViewModel {
        val session = WorkoutTestSession()
        // The view model is built by hand from the session's context, settings and history rather
        // than taken from Koin.
        val viewModel = HistoricalExerciseViewModel(session.context, session.settings, session.history, idExercise)
        compose.setContent {
            WorkoutExerciseScreen(idExercise = idExercise, titleExercise = "Back squat", viewModel = viewModel, onBackClick = {})
        }
        return viewModel
    }

    /**
     * Reports whether any node shows the text; with substring true a longer text that contains it
     * also counts.
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun sessionsByMonthAndTheBestSeries() {
        val viewModel = show("ex-squat")
        // Polls until the history has loaded, then waitForIdle lets the screen recompose with it.
        AppHost.settle { viewModel.uiState.value.historialExerciseList != null }
        compose.waitForIdle()
        assertTrue(shown("Back squat"))
        // The record section may lie below the visible part of the list, so the list is scrolled
        // until a node with that title exists.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(compose.activity.getString(R.string.txt_your_record)))
        // 10 x 55 (550) beats 10 x 50, 8 x 60 and 5 x 80.
        assertTrue(shown("10 x 55", substring = true))
        // Sessions appear under month headings, and this heading comes from the seeded dates.
        assertTrue(shown("November 2026", substring = true))
        // Three sessions of Ana's (Ben's series is not hers).
        assertTrue(viewModel.uiState.value.historialExerciseList!!.size == 3)
    }

    @Test
    fun choosingAnOptionKeepsTheSessionsInTheirOrder() {
        val viewModel = show("ex-squat")
        AppHost.settle { viewModel.uiState.value.historialExerciseList != null }
        // The list is kept so the one after the option change can be compared with it for
        // equality, order included.
        val sessions = viewModel.uiState.value.historialExerciseList
        viewModel.updateSelectedOption("Back squat")
        assertEquals(sessions, viewModel.uiState.value.historialExerciseList)
    }

    @Test
    fun aSingleSessionIsShownWithItsSeries() {
        val viewModel = show("ex-bench")
        AppHost.settle { viewModel.uiState.value.historialExerciseList != null }
        compose.waitForIdle()
        // The exercise has a single session, so the history holds exactly one entry.
        assertEquals(1, viewModel.uiState.value.historialExerciseList?.size)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(compose.activity.getString(R.string.txt_your_record)))
        assertTrue(shown("10 x 40", substring = true))
    }

    @Test
    fun anUnknownExerciseShowsNoHistory() {
        val viewModel = show("no-such")
        // For an exercise the server does not know, the view model sets errorRequest instead of
        // filling the list.
        AppHost.settle { viewModel.uiState.value.errorRequest }
        compose.waitForIdle()
        // The screen then shows the no-results text.
        assertTrue(shown(compose.activity.getString(R.string.txt_search_without_results)))
    }
}
