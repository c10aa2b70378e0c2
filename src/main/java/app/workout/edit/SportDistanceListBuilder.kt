/*
 * Fills a lazy list with one row per string in items, with no item keys, so rows are identified by
 * position. Each row's content is built from SportDistanceItemContent, which shares the same name
 * and visibility states and the selection callback. Content types come from ListItemGetter over
 * the same list.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SportDistanceListBuilder(
    val nameState: MutableState<String>,
    val visibilityState: MutableState<Boolean>,
    val items: List<String>,
    val onSportSelected: (SportDistanceType) -> Unit
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val itemCount = items.size
        val getter = ListItemGetter(items)
        // count is taken from items.size when invoke runs, so a list with zero entries adds no
        // rows.
        lazyColumn.items(
            count = itemCount,
            key = null,
            contentType = getter,
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                SportDistanceItemContent(nameState, visibilityState, items, onSportSelected)
            )
        )
    }
}
