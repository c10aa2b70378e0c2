/*
 * Renders one dropdown row for the label at index. Clicking it runs a SelectEffortAction built
 * from that label and the shared states, and DropdownItemContent draws the row body.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

@Composable
fun LazyItemScope.WorkoutItemContent(
    index: Int,
    labels: List<String>,
    onItemClick: (WorkoutEffortType) -> Unit,
    effortListData: List<String>,
    optionSelected: MutableState<String>,
    showEffortListDropdown: MutableState<Boolean>
) {
    // The index must lie within labels, since labels[index] is read both for the click action and
    // for the displayed text.
    DropdownMenuItem(
        onClick = SelectEffortAction(
            labels[index],
            onItemClick,
            effortListData,
            optionSelected,
            showEffortListDropdown
        )
    ) {
        DropdownItemContent(labels[index])
    }
}
