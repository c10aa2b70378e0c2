/*
 * Builds the top of a workout screen in a lazy list item: a full-width 204 dp cropped cover image,
 * then a ToggleRow with the workout name and description. The image URL falls back to a default.
 * The row's expanded state, check state and change callback come from the caller, and
 * timeoutMillis sets the animation duration.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.timer.TitleSubtitleAndDescriptionConfig
import app.timer.ToggleRow
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData

private class WorkoutImageHeader(
    private val workout: WorkoutUiData,
    private val defaultImageUrl: String,
    private val isPending: Boolean,
    private val isDone: Boolean,
    private val isChecked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val timeoutMillis: Long,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A null, empty or whitespace-only urlImage all fall back to defaultImageUrl.
        val imageUrl = workout.urlImage.orEmpty().ifBlank { defaultImageUrl }
        ToggleRowImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(204.dp),
            productImage = imageUrl,
            5,
            contentScale = ContentScale.Crop,
            imagePlacement = ""
        )
        Box(modifier = Modifier.fillMaxSize()) {
            // The row is expanded only while pending and not done: isPending true and isDone false
            // gives true, and any other pair gives false. A null name or description shows as
            // empty text.
            ToggleRow(
                titleSubtitleAndDescriptionConfig = TitleSubtitleAndDescriptionConfig(
                    title = workout.name.orEmpty(),
                    description = workout.description.orEmpty()
                ),
                expanded = isPending && !isDone,
                isChecked = isChecked,
                onCheckedChange = onCheckedChange,
                animationDuration = timeoutMillis
            )
        }
    }
}
