/*
 * Shows an exercise's media in a lazy list item by wrapping its image and embedded video in a
 * PlayerComponentConfig for PlayerExerciseView.
 */
package app.workout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.PlayerComponentConfig
import app.ui.PlayerExerciseView
import app.ui.PlayerPreviewImage
import app.ui.PlayerVideo
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

private class MediaComposable(
    private val exercise: WorkoutExerciseItem,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the exercise's image and videoEmbedded values are supplied; the second argument of
        // both wrappers is null.
        PlayerExerciseView(
            config = PlayerComponentConfig(
                image = PlayerPreviewImage(exercise.image, null),
                video = PlayerVideo(exercise.videoEmbedded, null)
            )
        )
    }
}
