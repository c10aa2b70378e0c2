/*
 * Builds lazy-list row content that shows an exercise's title in the regular14 text style with 16
 * dp padding.
 */
package app.workout.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/**
 * A null title is drawn as an empty Text rather than skipped, so the row keeps its padding either
 * way.
 */
internal fun ExerciseTitleItem(
    item: WorkoutExerciseItem,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text     = item.title ?: "",
        modifier = Modifier.padding(16.dp),
        style    = TextAndPhotoHelpers.regular14(),
    )
}
