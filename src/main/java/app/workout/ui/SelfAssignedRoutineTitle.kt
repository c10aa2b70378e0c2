package app.workout.ui

import androidx.compose.runtime.Composable
import app.timer.Render
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine

@Composable
fun SelfAssignedRoutineTitle(
    content: SelfAssignedRoutine,
    isExpanded: Boolean,
) {
    // The favourite mark is hidden while the routine is expanded.
    Render(
        title = content.name,
        isFavourite = content.isFavorite && !isExpanded,
    )
}
