/*
 * Maps a selected WorkoutItem to one of two dialog states. A block sets the block config for
 * editing, a super-series sets the super-set config, and any other item is ignored without error.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSetConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

private class WorkoutItemSelectionHandler(
    private val editBlockState: MutableState<CreateAndEditBlockConfig>,
    private val editSuperSeriesState: MutableState<EditSuperSetConfig>,
) : (WorkoutItem) -> Unit {
    override fun invoke(workout: WorkoutItem) {
        when (workout) {
            is WorkoutBlockItem -> {
                // Setting showDialog and isEdition together opens the block dialog in edit mode,
                // prefilled with the block's order and name.
                editBlockState.value = CreateAndEditBlockConfig(
                    orderToEdit = workout.order,
                    nameToEdit = workout.name,
                    showDialog = true,
                    isEdition = true,
                )
            }

            is WorkoutSuperSerieItem -> {
                // Rest time and number of series are copied as they are; numberOfSeries is stored
                // as numLaps.
                editSuperSeriesState.value = EditSuperSetConfig(
                    showDialog = true,
                    orderToEdit = workout.order,
                    name = workout.name,
                    numLaps = workout.numberOfSeries,
                    restTime = workout.restTime
                )
            }

            else -> Unit
        }
    }
}
