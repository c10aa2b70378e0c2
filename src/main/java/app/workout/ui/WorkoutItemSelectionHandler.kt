package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.edit.EditSuperSetConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * Opens the edit dialog matching the tapped item's type. Items that are neither blocks nor
 * super-sets change no state.
 */
private class WorkoutItemSelectionHandler(
    private val editBlockState: MutableState<CreateAndEditBlockConfig>,
    private val editSuperSeriesState: MutableState<EditSuperSetConfig>,
) : (WorkoutItem) -> Unit {
    override fun invoke(workout: WorkoutItem) {
        when (workout) {
            is WorkoutBlockItem -> {
                // Opens the block dialog in edit mode for the block at this order, prefilled with
                // its current name.
                editBlockState.value = CreateAndEditBlockConfig(
                    order = workout.order,
                    title = workout.name,
                    showDialog = true,
                    isEditBlock = true,
                )
            }

            is WorkoutSuperSerieItem -> {
                // Opens the super-set dialog prefilled with the item's current series count and
                // rest time.
                editSuperSeriesState.value = EditSuperSetConfig(
                    showDialog = true,
                    order = workout.order,
                    title = workout.name,
                    selectedSeriesNumber = workout.numberOfSeries,
                    restBetweenSeries = workout.restTime
                )
            }

            else -> Unit
        }
    }
}
