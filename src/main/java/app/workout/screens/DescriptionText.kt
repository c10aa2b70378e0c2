/*
 * Renders the title of an ExerciseDetailUiModel as padded text in a lazy list item; the class is
 * itself a LazyItemScope content lambda, so an instance can be passed straight to a list item.
 */
package app.workout.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseDetailUiModel

private class DescriptionText(
    private val description: ExerciseDetailUiModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A null title becomes an empty string, so the row still takes its 16 dp padding.
        androidx.compose.material3.Text(
            text = description.title.orEmpty(),
            modifier = Modifier.padding(16.dp),
            style = TextAndPhotoHelpers.regular14()
        )
    }
}
