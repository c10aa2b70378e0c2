/*
 * Draws the screen of one exercise of a workout under way, and the list of its series.
 * ExerciseDetailContent lays out a top bar and a scrolling middle part: the exercise's state, its
 * options button, its description, a slot the caller fills, and the history and QR buttons. The
 * save, start and validate buttons sit pinned below that part, and every tap goes out through a
 * callback. ExerciseSeriesSection shows one line per serie. On a tap it hands the options callback
 * a menu that carries the serie and the editor settings built from it by toBraroViaConfig.
 */
package app.workout.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.workout.edit.BraroViaConfig
import app.workout.options.BlockOptionsMenu
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * One exercise of a workout being done: its title, state and description, its series ([content]),
 * the exercise's options, history and machine QR, and the buttons to start, validate and save.
 */
@Composable
fun ExerciseDetailContent(
    isHistoricalEnabled: Boolean,
    isLoading: Boolean,
    primaryColor: Color,
    settings: RegionalConfigurationDataSettings,
    exercise: WorkoutExerciseItem,
    isSuperSerie: Boolean,
    hasChanges: Boolean,
    isWorkoutIntegrationActive: Boolean,
    onClickStart: () -> Unit,
    onClickFinish: () -> Unit,
    onClickBack: () -> Unit,
    onClickScanQr: () -> Unit,
    onClickSave: () -> Unit,
    onClickBraroVia: (BraroViaConfig) -> Unit,
    onClickOptions: (BlockOptionsMenu) -> Unit,
    onClickHistorical: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The outer column holds the bar, the middle part and the buttons; the early return below
    // leaves only the bar and the spinner in it.
    Column(Modifier.fillMaxSize()) {
        // The title falls back from title to name, and then to an empty text when both are null.
        TopBar(
            ToolbarConfig(
                titleText = exercise.title ?: exercise.name.orEmpty(),
                isBack = true,
                onClickBack = onClickBack,
                colorComponent = primaryColor,
            )
        )
        // While loading, the spinner fills the rest of the screen and return@Column skips
        // everything after it, so no save, start or validate button can be tapped.
        if (isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = primaryColor)
            }
            return@Column
        }
        // weight(1f) gives the scrolling part only the height left over, which keeps the buttons
        // after it on screen however long the series are.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Only COMPLETED and CANCELED have their own text; PENDING and any other state
                // read as pending.
                Text(
                    text = stringResource(
                        when (exercise.state) {
                            StateExercise.COMPLETED -> R.string.txt_exercise_validated
                            StateExercise.CANCELED -> R.string.txt_exercise_canceled
                            else -> R.string.txt_exercise_pending
                        }
                    ),
                    modifier = Modifier.weight(1f)
                )
                // A super serie's exercise has the super serie's laps: no serie is added to it here.
                TextButton(onClick = {
                    onClickOptions(if (isSuperSerie) BlockOptionsMenu.Exercise else BlockOptionsMenu.ExerciseAddSerie)
                }) { Text(stringResource(R.string.txt_options), color = primaryColor) }
            }
            // A null, empty or whitespace-only description draws nothing, so no empty padded gap
            // appears.
            exercise.description?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(16.dp))
            }
            // The caller's slot sits inside the scroll, between the description and the history
            // and QR row.
            content()
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                // Each button depends on its own flag; with both flags off the row stays empty.
                if (isHistoricalEnabled) {
                    TextButton(onClick = onClickHistorical) { Text(stringResource(R.string.txt_historical), color = primaryColor) }
                }
                if (isWorkoutIntegrationActive) {
                    TextButton(onClick = onClickScanQr) { Text(stringResource(R.string.txt_read_qr_machine), color = primaryColor) }
                }
            }
        }
        // One colour set serves the save, start and validate buttons.
        val buttonColors = ButtonDefaults.buttonColors(backgroundColor = primaryColor, contentColor = Color.White)
        // Save appears only while the caller reports unsaved changes.
        if (hasChanges) {
            Button(onClick = onClickSave, colors = buttonColors, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                Text(stringResource(R.string.btn_txt_save))
            }
        }
        // A pending exercise is started here once; the one under way is kept until it is validated.
        var isStarted by rememberSaveable { mutableStateOf(false) }
        // isStarted is set before onClickStart runs, so the button goes away at once even while
        // exercise.state still reads PENDING. rememberSaveable keeps it hidden across a
        // configuration change.
        if (exercise.state == StateExercise.PENDING && !isStarted) {
            Button(
                onClick = { isStarted = true; onClickStart() },
                colors = buttonColors,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
            ) {
                Text(stringResource(R.string.btn_txt_start))
            }
        }
        // Validate shows for every state but COMPLETED. A pending exercise therefore shows start
        // and validate together, and a canceled one can still be validated.
        if (exercise.state != StateExercise.COMPLETED) {
            Button(
                onClick = onClickFinish,
                colors = buttonColors,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
            ) {
                Text(stringResource(R.string.btn_txt_validate_label))
            }
        }
    }
}

/** The exercise's series; a tap on one opens its menu (edit, clone and, outside a super serie, delete). */
@Composable
fun ExerciseSeriesSection(
    isCloneSerie: Boolean,
    isSuperSerie: Boolean,
    isHistoricalEnabled: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    exercise: WorkoutExerciseItem,
    onClickOptions: (BlockOptionsMenu) -> Unit,
    onClickBack: (WorkoutExerciseItem) -> Unit,
) {
    // The column has no scroll of its own and draws the series in list order; an empty list draws
    // nothing.
    Column(Modifier.fillMaxWidth()) {
        exercise.series.forEach { serie ->
            val config = serie.toBraroViaConfig()
            // For example, take a serie with volume 10 and a volume unit, intensity 20 with no
            // unit, and no effort. It reads as the txt_serie_count text for its numberSerie, then
            // ": 10 <unit> · 20".
            Text(
                text = stringResource(R.string.txt_serie_count, serie.numberSerie) + ": " + serie.summary(),
                color = primaryColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // In a super serie a tap gives Edit, elsewhere EditDelete; both carry the
                        // serie and the config built from it when the row was composed.
                        onClickOptions(
                            if (isSuperSerie) BlockOptionsMenu.Edit(serie, config)
                            else BlockOptionsMenu.EditDelete(serie, config)
                        )
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}

/** "volume unit x intensity unit · effort unit", leaving out what the serie lacks. */
@Composable
internal fun WorkoutSeries.summary(): String = listOfNotNull(
    volumenValue?.let { v -> volumenType?.let { "$v ${stringResource(it.resourceString)}" } ?: v },
    intensityValue?.let { v -> intensityType?.let { "$v ${stringResource(it.resourceString)}" } ?: v },
    effortValue?.let { v -> effortType?.let { "$v ${stringResource(it.resourceString)}" } ?: v },
).joinToString(" · ")

/**
 * Copies the serie's number and its three values and types unchanged, turns idWorkoutExercise into
 * text and sets showDialog to true, so the config is ready to open the editor.
 */
private fun WorkoutSeries.toBraroViaConfig() = BraroViaConfig(
    showDialog = true,
    idWorkoutExercise = idWorkoutExercise.toString(),
    numberOfSerie = numberSerie,
    volumenValue = volumenValue,
    volumenType = volumenType,
    intensityValue = intensityValue,
    intensityType = intensityType,
    effortValue = effortValue,
    effortType = effortType,
)
