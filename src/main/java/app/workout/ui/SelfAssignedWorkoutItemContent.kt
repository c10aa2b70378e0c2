/*
 * Draws one self-assigned workout as a full-width photo card in a lazy list, selecting the workout
 * by index. The card title comes from AppHelpers.B applied to the workout and exercise title. A
 * tap reports the workout's id, name and the workout itself.
 */
package app.workout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout
import app.timer.PhotoCard

@Composable
fun LazyItemScope.SelfAssignedWorkoutItemContent(
    workouts: List<SelfAssignedWorkout>,
    exerciseTitle: String,
    onItemClick: (Int?, String?, SelfAssignedWorkout) -> Unit,
    editable: Boolean,
    index: Int,
) {
    // index must be within 0 until workouts.size, otherwise the list lookup throws
    // IndexOutOfBoundsException.
    val item = workouts[index]
    val title = AppHelpers.B(item, exerciseTitle)
    PhotoCard(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.height_card_self_training)),
        title = title,
        onClick = { onItemClick(item.id, item.name, item) },
        enabled = true,
        content = { SelfAssignedCardContent(workout = item, editable) }
    )
}
