/*
 * Wraps six callbacks in a callable object that a lazy list can run as item content. When invoked,
 * it renders CalendarContent and passes every callback through unchanged, so search, filter, date
 * and click events go straight back to whoever built the item.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.booking.CalendarEvent
import app.booking.ui2.CalendarContent
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ExerciseListItem(
    private val onSearch: (String) -> Unit,
    private val onFilterSelected: (CalendarEvent) -> Unit,
    private val onExerciseClick: (Exercise) -> Unit,
    private val onActivityClick: (BookedActivity) -> Unit,
    private val onRemoveFilter: (CalendarEvent) -> Unit,
    private val onDateSelected: (Long) -> Unit
) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        CalendarContent(
            onSearch = onSearch,
            onFilterSelected = onFilterSelected,
            onExerciseClick = onExerciseClick,
            onActivityClick = onActivityClick,
            onRemoveFilter = onRemoveFilter,
            onDateSelected = onDateSelected
        )
    }

}
