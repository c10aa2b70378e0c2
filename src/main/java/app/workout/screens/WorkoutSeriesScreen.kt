/*
 * Shows one exercise's series on a read-only screen: a top bar titled with the exercise, then
 * either a full-size spinner while loading, or the description, a scrolling list of series and a
 * history button. The loading flag is checked first and ends the column early, so nothing below it
 * is composed until loading is false.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseForDetailExerciseScreen
import app.ui.ToolbarConfig
import app.ui.TopBar
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/**
 * One exercise of a workout, read only: its description and its series (volume x intensity),
 * with the way to its history.
 */
@Composable
fun showWorkoutSeries(
    funBackClick: () -> Unit,
    isLoading: Boolean,
    primaryColor: Color,
    exercisePeriod: ExerciseForDetailExerciseScreen,
    settings: RegionalConfigurationDataSettings,
    clickHistorical: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // A null title gives an empty toolbar title.
        TopBar(ToolbarConfig(titleText = exercisePeriod.title.orEmpty(), isBack = true, onClickBack = funBackClick))
        // return@Column leaves the column's content here, so the description, series and button
        // are composed only once isLoading is false.
        if (isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        // A null or blank description shows the fallback text instead of an empty line.
        Text(
            exercisePeriod.description?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.txt_not_description_exercise),
            Modifier.padding(16.dp)
        )
        // Weight 1 gives the list the space between the description and the button, so the button
        // stays at the bottom however many series there are.
        LazyColumn(Modifier.weight(1f)) {
            // Each line is built from the number, volume, "x", intensity and the kilograms text.
            // For example, numberSerie 2, volume "12" and a null intensity give "2. 12 x "
            // followed by a space and settings.kilogramsText.
            items(exercisePeriod.series) { serie ->
                Text(
                    "${serie.numberSerie}. ${serie.volumenValue.orEmpty()} x ${serie.intensityValue.orEmpty()} ${settings.kilogramsText}",
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
        // The history button is always shown once loading ends, whatever the number of series.
        Button(
            onClick = clickHistorical,
            colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor),
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            Text(stringResource(R.string.txt_historical), color = Color.White)
        }
    }
}
