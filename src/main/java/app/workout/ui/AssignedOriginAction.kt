/*
 * Callable object that, when invoked, sets the view model's mobile origin to ASSIGNED and does
 * nothing else.
 */
package app.workout.ui

import app.workout.coroutines.BookingWorkoutViewModel
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin

class AssignedOriginAction(
    val viewModel: BookingWorkoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setMobileOrigin(WorkoutMobileOrigin.ASSIGNED)
    }
}
