package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.Zaltalin.TgApp.R

/**
 * Displays a self-assigned workout structure with title.
 *
 * @param selfAssignedList The data holding the self-assigned workouts.
 * @param searchText The text handed to the card along with the workouts.
 * @param isLoading The flag handed to the card along with the workouts.
 * @param onItemClick Callback when a workout item is clicked.
 * @param expanded Holds whether the card is expanded.
 */
@Composable
fun SelfAssignedListContent(
    selfAssignedList: SelfAssignedListData,
    searchText: String,
    isLoading: Boolean,
    onItemClick: (String, Boolean, Boolean) -> Unit,
    expanded: MutableState<Boolean>
) {
    val title = stringResource(R.string.txt_workout)
    // Keying remember on onItemClick rebuilds the adapter only when a different callback arrives,
    // so an unchanged callback keeps one adapter across recompositions. The empty remove handler
    // disables removal, and toggling writes straight into expanded, so the caller's state holds
    // the open flag.
    ExpandableRoutineCard(
        title = title,
        items = selfAssignedList.myWorkouts,
        searchText = searchText,
        isLoading = isLoading,
        isExpanded = expanded.value,
        onItemClick = remember(onItemClick) { SelfAssignedItemClickAdapter(onItemClick) },
        onItemRemove = { _, _ -> },
        onToggleExpand = { expanded.value = it }
    )
}
