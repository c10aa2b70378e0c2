/*
 * Shows an annotations block for one exercise: a label over a multi-line text field filled with
 * the exercise's observations text. The class is built with its exercise, and its composable
 * invoke is called from a parent composition. The text shown is therefore fixed when the item is
 * constructed.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.workout.ExerciseDetailUiModel
import app.ui.TextFieldWithIcons
import com.Zaltalin.TgApp.R
import androidx.compose.ui.platform.TextAndPhotoHelpers

class AnnotationsItem (
    private val exercise: ExerciseDetailUiModel,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(text = stringResource(R.string.txt_annotations_label), style = TextAndPhotoHelpers.medium16())
            // A null observationsMember shows as an empty field. onValueChange ignores every
            // input, so the text displayed always comes from exercise.
            TextFieldWithIcons(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                text = exercise.observationsMember.orEmpty(),
                onValueChange = {},
                enabled = true,
                singleLine = false,
                readOnly = false
            )
        }
    }
}
