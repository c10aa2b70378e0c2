/*
 * Lays out the workout screen as a Scaffold with a floating toolbox at the end and a white
 * LazyColumn body padded by the scaffold's insets. The function keeps no state of its own. It
 * forwards the screen state, regional settings, coroutine scope and callbacks to two children:
 * WorkoutFloatingToolbox and WorkoutListContent. uiState.value is read here for the toolbox on
 * each recomposition, while the list receives the State object itself. The chronometer start,
 * pause and stop lambdas and chronometerValue go to both children, so both act on and display the
 * same timer.
 */
package app.workout.screens

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.CoroutineScope
import app.booking.workout.ExerciseDetailUiModel
import app.workout.coroutines.WorkoutUiState
import com.Zaltalin.TgApp.R

/**
 * Opting in lets this function call members marked with these experimental annotations without
 * passing the opt-in requirement on to its own callers.
 */
@OptIn(
    ExperimentalFoundationApi::class,
    ExperimentalAnimationApi::class,
    ExperimentalComposeUiApi::class
)
/**
 * Parameters fall into three groups: screen data (uiState, workoutUiData, localDate, rm and the
 * boolean flags), MutableState flags owned by the caller (timerTaskExpanded, cameraCanBeOpen) and
 * event callbacks. None of them is interpreted here; each is only passed on.
 */
@Composable
fun WorkoutContent(
    scaffoldState: ScaffoldState,
    uiState: State<WorkoutUiState>,
    regionalSettings: RegionalConfigurationDataSettings,
    coroutineScope: CoroutineScope,
    timerTaskExpanded: MutableState<Boolean>,
    cameraCanBeOpen: MutableState<Boolean>,
    selectedIdExercise: Int,
    workoutUiData: WorkoutUiData,
    localDate: String,
    isWorkoutSaved: Boolean,
    autoTimer: Boolean,
    viewOrModifyFlow: Boolean,
    rm: Int,
    onBack: () -> Unit,
    onSaveChanges: (saveFinishedWorkout: Boolean) -> Unit,
    onChangeAutoTimerFlag: (Boolean) -> Unit,
    onShowExerciseDemoScreen: (selectedExerciseId: Int, cameraCanBeOpen: Boolean) -> Unit,
    onChangeFeedback: (RatingExercise) -> Unit,
    onAnnotationChange: (String) -> Unit,
    onNextMood: (RatingExercise) -> Unit,
    onAddSerie: () -> Unit,
    onSelectWeightUnMeasureSerie: (UnitMeasureSerie) -> Unit,
    onSelectWeightMeasure: (serie: WorkoutSeries) -> Unit,
    onChangeSerieWeight: (newWeight: Int, serieNumber: Int) -> Unit,
    onChangeSerieReps: (newReps: Int, serieNumber: Int) -> Unit,
    onSelectBodyPart: (bodyPart: BodyPart) -> Unit,
    onCheckSerie: (isChecked: Boolean, serieNumber: Int) -> Unit,
    onCleanWeightRepsValues: (Boolean) -> Unit,
    onNextExerciseSelected: (WorkoutExercise?) -> Unit,
    onDismissedExerciseFromTheView: (dataEffectDismiss: ExerciseDetailUiModel?) -> Unit,
    openVideo: (String) -> Unit,
    onAddTimeToCurrentChronometer: (Int) -> Unit,
    // chronometer callback
    launchChronometerStart: () -> Unit,
    launchChronometerPause: () -> Unit,
    launchChronometerStop: () -> Unit,

    chronometerValue: State<Int>
) {
    // The toolbox reads detailUiModel through safe calls. Without a detail model the FAB is
    // hidden, because showFabButton falls back to false, and the current exercise is null. The
    // start callback reaches the toolbox under the name launchChronometerCountDown. The content
    // lambda applies paddingValues so list items are not placed under the scaffold's own slots.
    Scaffold(
        modifier = Modifier,
        floatingActionButton = {
            WorkoutFloatingToolbox(
                uiData = workoutUiData,
                fabVisible = uiState.value.detailUiModel?.showFabButton ?: false,
                currentIex = uiState.value.detailUiModel?.selectedExercise,
                chronometerState = uiState.value.timer,
                isWorkoutFinished = isWorkoutSaved,
                onChangeAutoTimerFlag = onChangeAutoTimerFlag,
                onShowExerciseDemo = onShowExerciseDemoScreen,
                onSaveChanges = onSaveChanges,

                openVideo = openVideo,
                launchChronometerCountDown = launchChronometerStart,
                launchChronometerStop = launchChronometerStop,
                launchChronometerPause = launchChronometerPause,
                autoTimer = autoTimer,
                chronometerValue = chronometerValue
            )
        },
        floatingActionButtonPosition = FabPosition.End,
        backgroundColor = colorResource(id = com.Zaltalin.TgApp.R.color.white),
        isFloatingActionButtonDocked = true,
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .background(colorResource(id = R.color.white))
        ) {
            // This runs in the LazyColumn's list scope, so WorkoutListContent adds items to this
            // column instead of drawing them itself. The list gets the same uiState, flags and
            // callbacks, with onShowExerciseDemoScreen renamed to onShowExerciseDemo.
            WorkoutListContent(
                scaffoldState = scaffoldState,
                uiState = uiState,
                regionalSettings = regionalSettings,
                coroutineScope = coroutineScope,
                timerTaskExpanded = timerTaskExpanded,
                cameraCanBeOpen = cameraCanBeOpen,
                selectedIdExercise = selectedIdExercise,
                workoutUiData = workoutUiData,
                localDate = localDate,
                isWorkoutSaved = isWorkoutSaved,
                autoTimer = autoTimer,
                viewOrModifyFlow = viewOrModifyFlow,
                rm = rm,
                onBack = onBack,
                onSaveChanges = onSaveChanges,
                onChangeAutoTimerFlag = onChangeAutoTimerFlag,
                onShowExerciseDemo = onShowExerciseDemoScreen,
                onChangeFeedback = onChangeFeedback,
                onAnnotationChange = onAnnotationChange,
                onNextMood = onNextMood,
                onAddSerie = onAddSerie,
                onSelectWeightUnMeasureSerie = onSelectWeightUnMeasureSerie,
                onSelectWeightMeasure = onSelectWeightMeasure,
                onChangeSerieWeight = onChangeSerieWeight,
                onChangeSerieReps = onChangeSerieReps,
                onSelectBodyPart = onSelectBodyPart,
                onCheckSerie = onCheckSerie,
                onCleanWeightRepsValues = onCleanWeightRepsValues,
                onNextExerciseSelected = onNextExerciseSelected,
                onDismissedExerciseFromTheView = onDismissedExerciseFromTheView,
                openVideo = openVideo,
                onAddTimeToCurrentChronometer = onAddTimeToCurrentChronometer,
                launchChronometerStart = launchChronometerStart,
                launchChronometerPause = launchChronometerPause,
                launchChronometerStop = launchChronometerStop,
                chronometerValue = chronometerValue
            )
        }
    }
}
