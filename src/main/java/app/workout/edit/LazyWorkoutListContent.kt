/*
 * Lazy list builder that adds one item for each entry in tags, with no stable keys. Each item's
 * content type comes from SeriesActionCoroutine2.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import kotlin.jvm.internal.Lambda

internal class LazyWorkoutListContent(
    private val visibleTags: MutableState<String>,
    private val selectedTags: MutableState<Boolean>,
    private val tags: List<String>,
    private val onTagClick: (WorkoutIntensityType) -> Unit,
) : Lambda<Unit>(1),
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With key null, positions act as item keys. SuperSerieItemsContent gets tags as both its
        // label list and its stopSerieTime list, visibleTags as its selected intensity, and
        // selectedTags as its expanded flag.
        scope.items(
            count = tags.size,
            key = null,
            contentType = SeriesActionCoroutine2(tags, ItemContentType),
            itemContent = SuperSerieItemsContent(
                tags, onTagClick, tags, visibleTags, selectedTags
            )
        )
    }
}
