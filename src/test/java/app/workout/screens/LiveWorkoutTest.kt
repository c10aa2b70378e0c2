/*
 * Composes WorkoutContent around a BookingWorkoutViewModel from koinViewModel, for a workout
 * assigned on a stub server. Only the callbacks the tests need are wired by hand: moving to the
 * next exercise, finishing, and the chronometer's start, pause and stop, which write straight into
 * the view model's uiState. Every test assigns a workout through HistoryRepository, starts the
 * session and acts on the screen. It then reads the exercise states back from the server. logIn
 * runs before every test, and stop shuts the server down after it.
 */
package app.workout.screens

import android.app.Application
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.booking.workout.ExerciseDetailUiModel
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestinationData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The live workout session (WorkoutContent): nothing in the app starts it, so the
 * test hosts it as a host would, on the assigned workout's view model against the stub server.
 * Moving on to the next exercise validates the one done; Finish finishes the workout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class LiveWorkoutTest {

    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: StubServer
    /**
     * Set while startSession composes, so tests can call the view model directly. Reading it
     * before the first composition throws UninitializedPropertyAccessException.
     */
    private lateinit var session: BookingWorkoutViewModel
    private val context: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Looked up from Koin on each read.
     */
    private val history: HistoryRepository get() = get(HistoryRepository::class.java)

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun string(id: Int) = context.getString(id)

    /**
     * Waits for idle after the click so the next check sees the recomposed screen.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }

    /**
     * Unlike an assertion, this does not fail when nothing matches, so it can also check that a
     * text is absent.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Reads the workout back from the server, keeps only its WorkoutExerciseItem entries and
     * returns their states in order. A result other than Result.Success fails at the cast.
     */
    private fun serverStates(workoutId: String) =
        (runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.details
            .filterIsInstance<WorkoutExerciseItem>().map { it.state }

    /**
     * saved is the session's first isWorkoutSaved value.
     */
    private fun startSession(workoutId: String, saved: Boolean = false) = compose.setContent {
        val viewModel = koinViewModel<BookingWorkoutViewModel>(parameters = {
            parametersOf(WorkoutDestinationData(WorkoutDestination.WORKOUT_WITHOUT_LOCAL_SAVEABLE, workoutId))
        }).also { session = it }
        val uiState = viewModel.uiState.collectAsState()
        // Remembered across recompositions, and set to true only when finishWorkout calls back.
        val finished = remember { mutableStateOf(saved) }
        // Null while no exercise is open.
        val current = uiState.value.detailUiModel?.selectedExercise
        // Validates the open exercise, if there is one, before showing next, so moving on marks
        // the previous exercise done. A null next clears the detail.
        val select = { next: WorkoutExerciseItem? ->
            current?.let { viewModel.validateExercise(it) }
            viewModel.uiState.value = viewModel.uiState.value.copy(
                detailUiModel = next?.let { ExerciseDetailUiModel(showFabButton = true, selectedExercise = it) }
            )
        }
        // The start, pause and stop callbacks below each store their ChronometerState in uiState.
        val setTimer = { timer: ChronometerState -> viewModel.uiState.value = viewModel.uiState.value.copy(timer = timer) }
        // selectedIdExercise is -1 when no exercise is open. workoutUiData is rebuilt from uiState
        // on every recomposition.
        WorkoutContent(
            scaffoldState = rememberScaffoldState(), uiState = uiState,
            regionalSettings = RegionalConfigurationDataSettings(), coroutineScope = rememberCoroutineScope(),
            timerTaskExpanded = remember { mutableStateOf(false) }, cameraCanBeOpen = remember { mutableStateOf(false) },
            selectedIdExercise = current?.idExercise ?: -1,
            workoutUiData = WorkoutUiData(name = uiState.value.workoutHeader?.name.orEmpty(), details = uiState.value.items),
            localDate = "2026-12-17", isWorkoutSaved = finished.value, autoTimer = false, viewOrModifyFlow = false, rm = 0,
            onBack = {}, onSaveChanges = { viewModel.finishWorkout { finished.value = true } },
            onChangeAutoTimerFlag = {}, onShowExerciseDemoScreen = { _, _ -> }, onChangeFeedback = {},
            onAnnotationChange = {}, onNextMood = {}, onAddSerie = {}, onSelectWeightUnMeasureSerie = {},
            onSelectWeightMeasure = {}, onChangeSerieWeight = { _, _ -> }, onChangeSerieReps = { _, _ -> },
            onSelectBodyPart = {}, onCheckSerie = { _, _ -> }, onCleanWeightRepsValues = {},
            onNextExerciseSelected = select, onDismissedExerciseFromTheView = {}, openVideo = {},
            onAddTimeToCurrentChronometer = {},
            launchChronometerStart = { setTimer(ChronometerState.RUNNING) },
            launchChronometerPause = { setTimer(ChronometerState.PAUSED) },
            launchChronometerStop = { setTimer(ChronometerState.STOPPED) },
            chronometerValue = remember { mutableStateOf(0) }
        )
    }

    @Test
    fun theSessionValidatesExercisesAndFinishesTheWorkout() {
        val workoutId = (runBlocking { history.assignWorkout("w-legs") } as Result.Success).data
        startSession(workoutId)
        AppHost.waitForText(compose, "Lunge")
        // Before any exercise is opened, the workout's name and its exercises are listed.
        assertTrue(shown("Leg day") && shown("Back squat"))
        // No exercise under way: no toolbox yet.
        assertTrue(!shown(string(R.string.txt_finish)))

        // Opening an exercise shows its chronometer at 00:00.
        click("Back squat")
        AppHost.waitForText(compose, string(R.string.txt_chronometer) + " 00:00")
        // Start sets RUNNING, which shows Pause. Pause sets PAUSED, which shows Stop.
        click(string(R.string.btn_txt_start))
        AppHost.waitForText(compose, string(R.string.txt_s9_pause))
        click(string(R.string.txt_s9_pause))
        AppHost.waitForText(compose, string(R.string.txt_btn_stop))

        // Next: the squat is done and the lunge under way.
        click(string(R.string.btn_txt_next))
        // The exercise just left shows as completed.
        AppHost.waitForText(compose, string(R.string.txt_exercise_state_completed))
        // Validation reaches the server without the test waiting for it, so the states are polled
        // for up to 10 seconds. The expected states are the first exercise completed and the
        // second still pending.
        compose.waitUntil(10_000) { serverStates(workoutId) == listOf(StateExercise.COMPLETED, StateExercise.PENDING) }

        // Finish runs finishWorkout, whose callback sets finished, which hides Finish.
        click(string(R.string.txt_finish))
        compose.waitUntil(10_000) { !shown(string(R.string.txt_finish)) }
        // The server now reports the workout as finished.
        assertTrue((runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.isFinished)
        // A saved session offers its exercises no more.
        assertTrue(!shown(string(R.string.btn_txt_next)))
    }

    @Test
    fun aCheckedSetStaysCheckedWhenTheSetChanges() {
        startSession((runBlocking { history.assignWorkout("w-legs") } as Result.Success).data)
        AppHost.waitForText(compose, "Back squat")
        // Builds a copy of the first item with one set of the given reps; the test takes the first
        // item to be the squat.
        val squat = { reps: String -> (session.items.first() as WorkoutExerciseItem).copy(series = arrayListOf(WorkoutSeries(numberSerie = 1, volumenValue = reps))) }
        // The set exists before the exercise is opened.
        runBlocking { session.updateExerciseInWorkout(squat("10")) }
        click("Back squat")
        // Matches a toggleable node inside a scrollable container, which is the set's check;
        // onNode needs it to be the only match.
        val setCheck = isToggleable() and hasAnyAncestor(hasScrollAction())
        compose.onNode(setCheck).performClick()
        // Changes the reps after the set has been checked.
        runBlocking { session.updateExerciseInWorkout(squat("15")) }
        AppHost.waitForText(compose, "15")
        // The new reps show and the check is still on.
        compose.onNode(setCheck).assertIsOn()
    }

    @Test
    fun aSavedSessionOpensNoExercise() {
        val workoutId = (runBlocking { history.assignWorkout("w-upper") } as Result.Success).data
        // Starts with isWorkoutSaved set to true.
        startSession(workoutId, saved = true)
        AppHost.waitForText(compose, "Bench press")
        click("Bench press")
        // Tapping an exercise in a saved session opens neither its demo nor the toolbox.
        assertTrue(!shown(string(R.string.txt_s9_exercise_demo)) && !shown(string(R.string.txt_finish)))
        // The server still holds the exercise as pending.
        assertEquals(listOf(StateExercise.PENDING), serverStates(workoutId))
    }
}
