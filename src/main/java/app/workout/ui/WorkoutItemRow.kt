/*
 * Renders the exercise that is currently selected under a label, as a single ExerciseRow with a
 * thumbnail, a title and a composed subtitle. The subtitle joins a count of series or laps with
 * the text exerciseSubtitle builds from the exercise and the regional settings read from
 * SettingsRepository. The row is display-only: it is never marked selected and its learn action
 * does nothing.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.repository.SettingsRepository
import app.ui.superseries.ExerciseRow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import theme.bodyTextStyle

class WorkoutItemRow(
    private val exercise: WorkoutExerciseItem,
    private val settingsProvider: SettingsRepository,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.txt_exercise_selected_label),
                fontWeight = FontWeight.Medium,
                style = bodyTextStyle()
            )
            Spacer(Modifier.height(8.dp))
            // The regional settings are read again on every recomposition and feed the detail part
            // of the subtitle.
            val settings = settingsProvider.getRegionalConfigurationSettings()
            val clean = exerciseSubtitle(exercise, settings)
            // A missing thumbnail falls back to a fixed placeholder image URL, and a null title
            // becomes an empty string.
            ExerciseRow(
                onLearn = { },
                codeProduct = settingsProvider.codeProduct.collectValue(),
                isSelected = false,
                thumbnailImage = exercise.imageThumbnail
                    ?: "https://assets.example/tasks/no-photo.jpg",
                title = exercise.title.orEmpty(),
                subtitle = "${
                    if (exercise.type == WorkoutItemType.EXERCISE) {
                        stringResource(
                            if (exercise.series.size > 1) R.string.txt_series_plural_label
                            else R.string.txt_series_singular_label, exercise.series.size
                        )
                    } else {
                        if (exercise.series.size > 1) stringResource(R.string.txt_laps_label, exercise.series.size)
                        else {
                            stringResource(R.string.txt_lap_singular_label, exercise.series.size)
                        }
                    }
                } ${if (clean.isNotBlank()) " | " else ""} $clean".trim(),
                showDetail = true,
                exerciseType = exercise.type
            )
        }
    }
}
