/*
 * Draws a live workout session with Compose: the list rows of the workout's exercises and a
 * floating card with the stopwatch and Finish. The exercises are flattened so that a super serie's
 * members take their places in order. The exercise whose id matches selectedIdExercise unfolds its
 * demo, series, mark, notes and buttons. Neither part changes the workout itself: every edit,
 * check, mark or tap goes to a callback, and the text fields keep only their local text. The
 * caller owns the selection, the stopwatch and its state.
 */
package app.workout.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseDetailUiModel
import app.workout.coroutines.WorkoutUiState
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.CoroutineScope

/** The live session's names for the workout's own types: its exercise and a serie's weight unit. */
typealias WorkoutExercise = WorkoutExerciseItem
typealias UnitMeasureSerie = WorkoutIntensityType

/** The member's feedback on an exercise, a mark from 1 to 5. */
@JvmInline
value class RatingExercise(val value: Int)

/** The muscle group an exercise works, as the exercise names it. */
data class BodyPart(val idMuscleGroup: Int, val name: String?)

/** The session's stopwatch. */
enum class ChronometerState { STOPPED, RUNNING, PAUSED }

/** The workout's exercises in order, a super serie's one by one. */
internal fun WorkoutUiData.exercises(): List<WorkoutExercise> = details.flatMap {
    // Kinds other than a plain exercise or a super serie add nothing, so they never get a row.
    when (it) {
        is WorkoutExerciseItem -> listOf(it)
        is WorkoutSuperSerieItem -> it.exercises
        else -> emptyList()
    }
}

/**
 * The session's rows: the workout's name and date, then each exercise. The exercise being done
 * (selectedIdExercise) shows its series, each with its reps and weight and a check once done,
 * the member's mark (1 to 5) and notes, then Add set and Next; a tap on another exercise selects it.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.WorkoutListContent(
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
    onShowExerciseDemo: (selectedExerciseId: Int, cameraCanBeOpen: Boolean) -> Unit,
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
    launchChronometerStart: () -> Unit,
    launchChronometerPause: () -> Unit,
    launchChronometerStop: () -> Unit,
    chronometerValue: State<Int>
) {
    // Flattened once per list build; the index below counts in this flat list, so Next after a
    // super serie's first exercise goes to its second.
    val exercises = workoutUiData.exercises()
    item {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.txt_back)) }
            Column {
                Text(workoutUiData.name, fontWeight = FontWeight.Bold)
                Text(localDate)
            }
        }
    }
    // Each exercise adds its header item, and the selected one adds its detail items right after
    // it, so the details sit under their exercise.
    exercises.forEachIndexed { index, exercise ->
        val selected = exercise.idExercise == selectedIdExercise
        item {
            // Tapping another exercise selects it through onNextExerciseSelected; the selected
            // one, and every row of a saved workout, ignore taps.
            Column(Modifier.fillMaxWidth().clickable(enabled = !selected && !isWorkoutSaved) { onNextExerciseSelected(exercise) }.padding(16.dp, 8.dp)) {
                Text(exercise.name.orEmpty(), fontWeight = FontWeight.Bold)
                // Shown only when the exercise names a group; a tap reports that group with its
                // id.
                exercise.muscleGroup?.let { group ->
                    Text(group, Modifier.clickable { onSelectBodyPart(BodyPart(exercise.idMuscleGroup, group)) })
                }
                // Only completed and cancelled exercises get a label; any other state shows none.
                when (exercise.state) {
                    StateExercise.COMPLETED -> Text(stringResource(R.string.txt_exercise_state_completed))
                    StateExercise.CANCELED -> Text(stringResource(R.string.txt_exercise_state_canceled))
                    else -> Unit
                }
            }
        }
        // A saved workout never unfolds, so only its headers show.
        if (selected && !isWorkoutSaved) {
            item {
                // The camera flag is read at the tap, so the demo gets its value at that moment.
                TextButton(onClick = { onShowExerciseDemo(exercise.idExercise, cameraCanBeOpen.value) }) {
                    Text(stringResource(R.string.txt_s9_exercise_demo))
                }
            }
            // Keys must be unique in a lazy list, so each holds both the exercise position and the
            // serie position: the first serie of the third exercise is "serie-2-0".
            exercise.series.forEachIndexed { n, serie ->
                item(key = "serie-$index-$n") { SessionSerieRow(serie, exercise.state == StateExercise.COMPLETED, onChangeSerieReps, onChangeSerieWeight, onCheckSerie) }
            }
            // Each of the marks 1 to 5 sends itself wrapped as a RatingExercise; the chosen mark
            // is not kept here.
            item {
                Row(Modifier.padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.txt_s9_feedback))
                    (1..5).forEach { mark -> TextButton(onClick = { onChangeFeedback(RatingExercise(mark)) }) { Text(mark.toString()) } }
                }
            }
            item {
                // The note starts from the member's saved note and restarts from it whenever a new
                // exercise object arrives; each keystroke also goes to onAnnotationChange.
                var note by remember(exercise) { mutableStateOf(exercise.observationMember.orEmpty()) }
                OutlinedTextField(note, { note = it; onAnnotationChange(it) }, Modifier.fillMaxWidth().padding(16.dp, 4.dp),
                    label = { Text(stringResource(R.string.txt_annotations_label)) })
            }
            item {
                Row(Modifier.padding(16.dp, 8.dp)) {
                    TextButton(onClick = onAddSerie) { Text(stringResource(R.string.btn_txt_add_series)) }
                    // Next hands over the following exercise of the flat list, or null after the
                    // last one.
                    TextButton(onClick = { onNextExerciseSelected(exercises.getOrNull(index + 1)) }) { Text(stringResource(R.string.btn_txt_next)) }
                }
            }
        }
    }
}

/** One serie of the exercise being done: its reps and weight, and its check once done. */
@Composable
private fun SessionSerieRow(
    serie: WorkoutSeries,
    done: Boolean,
    onChangeSerieReps: (Int, Int) -> Unit,
    onChangeSerieWeight: (Int, Int) -> Unit,
    onCheckSerie: (Boolean, Int) -> Unit,
) {
    // Both texts restart from the serie's values whenever a new serie object arrives; otherwise
    // they keep whatever is typed, numbers or not.
    var reps by remember(serie) { mutableStateOf(serie.volumenValue.orEmpty()) }
    var weight by remember(serie) { mutableStateOf(serie.intensityValue.orEmpty()) }
    // The check starts from whether the whole exercise is completed, not from the serie. It
    // survives recreation through rememberSaveable and restarts when that completion changes.
    var checked by rememberSaveable(done) { mutableStateOf(done) }
    Row(Modifier.padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.txt_serie_count, serie.numberSerie.toString()), Modifier.width(64.dp))
        // Only text that reads as an Int is reported with the serie's number: "12" sends 12, while
        // "" or "1a" sends nothing and the last valid value stays with the caller.
        OutlinedTextField(reps, { reps = it; it.toIntOrNull()?.let { n -> onChangeSerieReps(n, serie.numberSerie) } },
            Modifier.width(96.dp), label = { Text(stringResource(R.string.txt_s9_reps)) })
        OutlinedTextField(weight, { weight = it; it.toIntOrNull()?.let { n -> onChangeSerieWeight(n, serie.numberSerie) } },
            Modifier.width(96.dp), label = { Text(stringResource(R.string.txt_kilograms_label)) })
        // The local check flips at once, and the new value goes out with the serie's number.
        Checkbox(checked, { checked = it; onCheckSerie(it, serie.numberSerie) })
    }
}

/**
 * The session's floating toolbox, shown while an exercise is being done: the stopwatch with its
 * start, pause and stop, the automatic rest timer's switch, the exercise's video, and Finish
 * until the workout is saved.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun WorkoutFloatingToolbox(
    uiData: WorkoutUiData,
    fabVisible: Boolean,
    currentIex: WorkoutExercise?,
    chronometerState: ChronometerState,
    isWorkoutFinished: Boolean,
    onChangeAutoTimerFlag: (Boolean) -> Unit,
    onShowExerciseDemo: (selectedExerciseId: Int, cameraCanBeOpen: Boolean) -> Unit,
    onSaveChanges: (saveFinishedWorkout: Boolean) -> Unit,
    openVideo: (String) -> Unit,
    launchChronometerCountDown: () -> Unit,
    launchChronometerStop: () -> Unit,
    launchChronometerPause: () -> Unit,
    autoTimer: Boolean,
    chronometerValue: State<Int>
) {
    // With the toolbox hidden, nothing is drawn at all.
    if (!fabVisible) return
    Card(elevation = 6.dp) {
        Column(Modifier.padding(12.dp)) {
            // Reading the value here makes the card redraw on each change. It shows as minutes and
            // seconds without hours: 125 gives "02:05" and 3725 gives "62:05".
            val seconds = chronometerValue.value
            Text(stringResource(R.string.txt_chronometer) + " " + "%02d:%02d".format(seconds / 60, seconds % 60))
            Row {
                // Running offers Pause; stopped or paused offers Start, which calls the countdown
                // launcher.
                if (chronometerState == ChronometerState.RUNNING) {
                    TextButton(onClick = launchChronometerPause) { Text(stringResource(R.string.txt_s9_pause)) }
                } else {
                    TextButton(onClick = launchChronometerCountDown) { Text(stringResource(R.string.btn_txt_start)) }
                }
                // Stop shows only while the stopwatch is running or paused.
                if (chronometerState != ChronometerState.STOPPED) {
                    TextButton(onClick = launchChronometerStop) { Text(stringResource(R.string.txt_btn_stop)) }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(checked = autoTimer, onCheckedChange = onChangeAutoTimerFlag)
                Text(stringResource(R.string.txt_s9_auto_timer))
            }
            // Shown only when the current exercise has a video, which goes to openVideo as it is.
            currentIex?.video?.let { video ->
                TextButton(onClick = { openVideo(video) }) { Text(stringResource(R.string.txt_s9_video)) }
            }
            // Finish calls onSaveChanges(true) and disappears once the workout is finished.
            if (!isWorkoutFinished) {
                Button(onClick = { onSaveChanges(true) }) { Text(stringResource(R.string.txt_finish)) }
            }
        }
    }
}
