/*
 * Fills a lazy list in a fixed order. First comes a header built from the chosen exercise, the
 * settings source and setPickers, then a shared leading item, one row per exercise and a shared
 * trailing item.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.repository.SettingsRepository
import androidx.compose.runtime.internal.composableLambdaInstance

class ExerciseListContent(
    private val items: List<WorkoutExerciseItem>,
    private val selectedItemState: WorkoutExerciseItem,
    private val workoutCallbacks: SettingsRepository,
    private val setPickers: Int,
    private val selectedItem: MutableState<WorkoutExerciseItem>
) : Function1<LazyListScope, Unit> {
    override fun invoke(items: LazyListScope) {
        items.item(null, null, composableLambdaInstance(934334393, true, ExerciseHeaderContent(selectedItemState, workoutCallbacks, setPickers)))
        items.item(null, null, ExerciseListSingletons.leadingItem)
        // The scope parameter is also named items, so this.items is needed to reach the list. The
        // row count, the keys and the renderer all use that same list.
        items.items(this.items.size, null, ItemKeyFactories(this.items, NullContentType), composableLambdaInstance(-632812321, true, ExerciseItemRenderer(this.items, workoutCallbacks, selectedItem)))
        items.item(null, null, ExerciseListSingletons.trailingItem)
    }
}
