/*
 * Shows a routine's name as a title header, with the heart only for favourites that are not
 * expanded.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import app.timer.TitleHeader
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine

@Composable
fun SelfAssignedRoutineTitle(
    content: SelfAssignedRoutine,
    isExpanded: Boolean,
) {
    TitleHeader.Render(
        title = content.name,
        showHeart = content.isFavorite && !isExpanded,
    )
}
