package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class LazyColumnBuilder(
    private val textState: MutableState<String?>,
    private val enabledState: MutableState<Boolean>,
    private val items: List<String>,
    private val onItemClick: (WorkoutVolumenType) -> Unit
) : Function1<y.o0_2, Unit> {
    override fun invoke(lazyColumnWithScrollbar: y.o0_2) {
        // items is passed as both list and selection, and every key is null; an empty list yields
        // no rows.
        lazyColumnWithScrollbar.b(
            items.size,
            null,
            ItemAccessor(items, NullItemKeyProvider),
            u0.b_2.c(
                -632812321,
                WorkoutItemsContent(
                    items,
                    onItemClick,
                    items,
                    textState,
                    enabledState
                ),
                true
            )
        )
    }
}
