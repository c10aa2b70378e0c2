/*
 * Opens the matching edit dialog for a tapped workout item by writing a new config into one of two
 * Compose states. Blocks fill the block dialog and super-series fill the super-set dialog; any
 * other WorkoutItem subtype changes nothing.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSetConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

private class WorkoutItemSelectionCallback(
    private val editBlockState: MutableState<CreateAndEditBlockConfig>,
    private val editSuperSeriesState: MutableState<EditSuperSetConfig>,
) : (WorkoutItem) -> Unit {
    override fun invoke(workout: WorkoutItem) {
        when (workout) {
            is WorkoutBlockItem -> {
                // The whole config is replaced rather than changed in place, so Compose sees a new
                // state value; isEdition = true marks an edit of the existing block at this order.
                editBlockState.value = CreateAndEditBlockConfig(
                    orderToEdit = workout.order,
                    nameToEdit = workout.name,
                    showDialog = true,
                    isEdition = true,
                )
            }

            is WorkoutSuperSerieItem -> {
                // The super-series' numberOfSeries becomes the dialog's lap count, and its order
                // identifies which super-set is being edited.
                editSuperSeriesState.value = EditSuperSetConfig(
                    showDialog = true,
                    orderToEdit = workout.order,
                    name = workout.name,
                    numLaps = workout.numberOfSeries,
                    restTime = workout.restTime
                )
            }

            else -> {
            }
        }
    }
}
