/*
 * Shows an exercise's description under a small label, inside 16 dp side padding, with a trailing
 * spacer. Like the other item classes here, it is constructed with its data and drawn by calling
 * invoke inside a composition.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseDetailUiModel
import com.Zaltalin.TgApp.R
import androidx.compose.ui.platform.TextAndPhotoHelpers

class ExerciseDescriptionItem (
    private val exercise: ExerciseDetailUiModel,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        ) {
            Text(text = stringResource(R.string.txt_exercise_description), style = TextAndPhotoHelpers.regular12())
            // description is force-unwrapped, so this item must only be built for exercises whose
            // description is non-null. Otherwise composing throws a NullPointerException.
            Text(
                text = exercise.description!!,
                modifier = Modifier
                    .padding(top = 16.dp),
                style = TextAndPhotoHelpers.regular14()
            )
            Spacer(
                modifier = Modifier
                    .padding(bottom = 8.dp)
            )
        }
    }
}
