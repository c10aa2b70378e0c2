package app.workout.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.repository.SettingsRepository

class ExerciseListContent(
    private val items: List<WorkoutExerciseItem>,
    private val selectedItemState: WorkoutExerciseItem,
    private val workoutCallbacks: SettingsRepository,
    private val setPickers: Int,
    private val selectedItem: MutableState<WorkoutExerciseItem>
) : Function1<LazyListScope, Unit> {
    /**
     * Builds the list in this order: header, leading item, one row per exercise, trailing item.
     * The row count comes from the items field, not from the scope parameter of the same name.
     */
    override fun invoke(items: LazyListScope) {
        items.item(null, null, u0.b_2.c(934334393, ExerciseHeaderContent(selectedItemState, workoutCallbacks, setPickers), true))
        items.item(null, null, ExerciseListSingletons.leadingItem)
        // The key factory and the renderer must get the same list, so keys and rows match by
        // index.
        items.items(this.items.size, null, ItemKeyFactories(this.items, NullContentType), u0.b_2.c(-632812321, ExerciseItemRenderer(this.items, workoutCallbacks, selectedItem), true))
        items.item(null, null, ExerciseListSingletons.trailingItem)
    }
}
