package app.workout.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * One exercise of the bank with its check box; the whole row toggles it unless [isClickable] is
 * false. ExerciseBankItemRow hands the exercise's title in [imageUrl], which the card shows as its
 * label. [animationDelay] is the row's place in the list (no animation is drawn).
 */
@Composable
fun ExerciseBankItemCard(
    imageUrl: String,
    isSelected: Boolean,
    isClickable: Boolean,
    animationDelay: Long,
    onExerciseSelectedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = isSelected, enabled = isClickable, role = Role.Checkbox, onValueChange = onExerciseSelectedChange)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = isSelected, onCheckedChange = null, enabled = isClickable)
        Text(text = imageUrl, modifier = Modifier.padding(start = 8.dp))
    }
}
