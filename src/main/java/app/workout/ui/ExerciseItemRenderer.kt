/*
 * Draws one row of a lazy exercise list for the item at the given index. Its subtitle joins a
 * series or lap count with extra text from AppHelpers.F. The row is marked as selected when the
 * item equals the one in selectedItemState. The row also gets an ExerciseItemSelect built from
 * that shared state and this item, so the rows and their caller share the selection through the
 * state.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import app.ui.superseries.ExerciseItemKt2
import app.repository.SettingsRepository

class ExerciseItemRenderer(
    private val workoutItems: List<WorkoutExerciseItem>,
    private val workoutCallbacks: SettingsRepository,
    private val selectedItemState: MutableState<WorkoutExerciseItem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        items: LazyItemScope,
        index: Int,
        composer: Composer,
        modifier: Int
    ) {
        // The index must be below workoutItems.size. ExerciseListContent passes that size as the
        // row count.
        val workoutItem = workoutItems[index]
        val superSerieException =
            androidx.fragment.app.AppHelpers.F(workoutItem, workoutCallbacks.regionalSettings(), composer, 0)
        val rowModifier = ax.b_2.I(Modifier, 16f, 8f, 16f, 0f, 8)
        // The separator is added only when the extra text is not blank, and trim() drops the outer
        // spaces. Example: 3 series and blank extra text give just the plural label filled with 3.
        val content = String.format(
            "%s " + (if (!superSerieException.isBlank()) " | " else "") + " %s",
            ax.b_2.S(
                if (workoutItem.type == WorkoutItemType.EXERCISE) {
                    // A count of 0 or 1 uses the singular label, and 2 or more uses the plural
                    // one.
                    if (workoutItem.series.size <= 1) {
                        R.string.txt_series_singular_label
                    } else {
                        R.string.txt_series_plural_label
                    }
                } else {
                    // Any type other than EXERCISE is labelled as laps.
                    if (workoutItem.series.size <= 1) {
                        R.string.txt_lap_singular_label
                    } else {
                        R.string.txt_laps_label
                    }
                },
                arrayOf<Any>(workoutItem.series.size),
                composer
            ),
            superSerieException
        ).trim()
        // The selected flag compares with ==, so any item equal to the stored one is marked. A
        // missing thumbnail falls back to a fixed placeholder URL, and a missing title becomes
        // empty text.
        ExerciseItemKt2.ExerciseRow(
            rowModifier,
            x.f_3.b(composer),
            true,
            true,
            workoutItem == selectedItemState.value,
            false,
            workoutItem.imageThumbnail
                ?: "https://cdn.example/tasks/no-photo.jpg",
            workoutItem.title.orEmpty(),
            content,
            NoOpAction,
            ExerciseItemSelect(selectedItemState, workoutItem),
            null,
            null,
            false,
            false,
            false,
            false,
            workoutItem.type,
            null,
            composer,
            805309830,
            0,
            391200
        )
    }
}
