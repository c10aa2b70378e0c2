/*
 * Fetches the observations for this exercise's detail id on the IO dispatcher and writes the
 * outcome into the view model's errorMessage holder.
 */
package app.calendar.viewmodel

import com.zalnerix.common.entities.api.training.Exercise
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObservationsInCalendarRegisterSuspendLambda(
    val viewModel: RegisterActivityInCalendarViewModel,
    val exercise: Exercise
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.calendarRepository.getObservations(exercise.idExerciseDetail)
        }
        when (result) {
            is Result.Success -> {
                viewModel.errorMessage.value = result.value
            }

            else -> {
                // Any result other than success sets the holder to null, so an earlier value does
                // not survive a failed fetch.
                viewModel.errorMessage.value = null
            }
        }
    }


}
