/*
 * Shows the exercise's description text under a section title, padded 16dp on each side, inside a
 * lazy list item.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import theme.bodyTextStyle

@Composable
fun LazyItemScope.ExerciseDescriptionItem(item: WorkoutExerciseItem) {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
        Text(
            text = stringResource(id = com.Zaltalin.TgApp.R.string.txt_exercise_description),
            style = exerciseSectionTitleTextStyle()
        )
        // description is force-unwrapped, so this item requires a non-null description. A null
        // throws during composition.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = item.description!!,
            style = bodyTextStyle()
        )
        // The spacer has no size of its own, so its 8dp bottom padding becomes an 8dp gap below
        // the text.
        Spacer(modifier = Modifier.padding(bottom = 8.dp))
    }
}
