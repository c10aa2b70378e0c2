package app.booking.workout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.workout.coroutines2.CloneSerieCoroutine
import app.workout.coroutines2.CloneSerieViewModel
import app.workout.detail.summary
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * Clone a serie: the exercise's other series; a tap on one copies its volume, intensity and effort
 * into the serie being edited, which goes back through onClick. Back hands the serie back as it
 * was. Read-only (a super serie's exercise), the series are only shown.
 */
@Composable
fun BraroViaScreen(
    serie: WorkoutSeries,
    serieToSortList: List<WorkoutSeries>,
    readOnly: Boolean,
    onClick: (WorkoutSeries) -> Unit,
) {
    val viewModel = remember { CloneSerieViewModel(serie) }
    Column(Modifier.fillMaxWidth()) {
        TopBar(
            ToolbarConfig(
                titleText = stringResource(R.string.txt_option_clone_serie),
                isBack = true,
                onClickBack = { onClick(serie) },
            )
        )
        Text(
            text = stringResource(R.string.txt_clone_serie_into, serie.numberSerie),
            modifier = Modifier.padding(16.dp),
        )
        serieToSortList.filter { it.numberSerie != serie.numberSerie }.forEach { source ->
            Text(
                text = stringResource(R.string.txt_serie_count, source.numberSerie) + ": " + source.summary(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !readOnly) {
                        CloneSerieCoroutine(viewModel, source)()
                        onClick(viewModel.serie)
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
