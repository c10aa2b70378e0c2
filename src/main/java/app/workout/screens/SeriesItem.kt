/*
 * Builds the collapsed card for one series of an exercise, showing a numbered title, a load
 * subtitle and the total weight. isBarbellReelExercise picks which title template is used, and
 * serie.numberSerie fills it. The subtitle is the text from SeriesValueText, or a tap-to-set-load
 * prompt when that text is blank. Tapping the card sets the caller's expanded state to true. The
 * card's check is fixed unchecked and has a no-op handler.
 */
package app.workout.screens

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@ExperimentalComposeUiApi
@Composable
fun LazyItemScope.SeriesItem(
    serie: WorkoutSeries,
    isBarbellReelExercise: Boolean,
    regionalSettings: RegionalConfigurationDataSettings,
    expanded: MutableState<Boolean>,
    totalWeight: Long = 0
) {
    val serieModifier = Modifier
        .padding(16.dp)
    val serieNum = if (!isBarbellReelExercise) {
        stringResource(id = com.Zaltalin.TgApp.R.string.txt_serie_count)
    } else {
        stringResource(id = com.Zaltalin.TgApp.R.string.txt_lap_count)
    }
    val serieWeightString = SeriesValueText(serie, regionalSettings)
    // Whitespace-only text also counts as blank and falls back to the prompt.
    val valueText = if (serieWeightString.isBlank()) {
        stringResource(id = R.string.txt_tap_to_set_load)
    } else {
        serieWeightString
    }

    // String.format fills the chosen template with numberSerie using the default locale. With a
    // single %d placeholder, series 3 renders as 3.
    SeriesCard(
        modifier = serieModifier,
        title = String.format(serieNum, serie.numberSerie),
        subtitle = valueText,
        value = totalWeight,
        icon = painterResource(id = com.Zaltalin.TgApp.R.drawable.ic_more_horz),
        isChecked = false,
        onCheckedChange = {},
        onClick = remember(expanded) { { expanded.value = true } }
    )
}
