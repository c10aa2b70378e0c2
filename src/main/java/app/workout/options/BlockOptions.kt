package app.workout.options

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.edit.BraroViaConfig
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import theme.bodyTextStyle

/** The options of an exercise's bottom sheet (its series and the exercise itself), each with its label. */
enum class BlockOption(@StringRes val label: Int) {
    EDIT(R.string.txt_option_edit),
    CLONE_SERIE(R.string.txt_option_clone_serie),
    DELETE(R.string.btn_txt_delete),
    ADD_SERIE(R.string.btn_txt_add_series),
    SHOW_HISTORY(R.string.txt_historical),
    TIMER_CONTROL(R.string.txt_timer),
    CANCEL_EXERCISE(R.string.txt_option_cancel_exercise),
}

/** Which menu the exercise's bottom sheet shows: a serie's (with the editor's values) or the exercise's. */
open class BlockOptionsMenu {
    data class Edit(val serie: WorkoutSeries, val braroViaConfig: BraroViaConfig) : BlockOptionsMenu()
    data class EditDelete(val serie: WorkoutSeries, val braroViaConfig: BraroViaConfig) : BlockOptionsMenu()
    object Exercise : BlockOptionsMenu()
    object ExerciseAddSerie : BlockOptionsMenu()
    /** My workout's own menu (edit, delete) and an exercise's of my workout. */
    object MyWorkoutOptions : BlockOptionsMenu()
    data class ExerciseOptions(val exercise: app.booking.workout.ExerciseDetailUiModel) : BlockOptionsMenu()
}

/** The sheet's options; a disabled one shows grey and takes no tap. */
@Composable
fun WorkoutOptionsSheet(options: Map<BlockOption, Boolean>, onClick: (BlockOption) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        options.forEach { (option, enabled) ->
            Text(
                text = stringResource(option.label),
                style = bodyTextStyle(),
                color = if (enabled) Color.Unspecified else Color.Gray,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled) { onClick(option) }
                    .padding(horizontal = 24.dp, vertical = 14.dp)
            )
        }
    }
}
