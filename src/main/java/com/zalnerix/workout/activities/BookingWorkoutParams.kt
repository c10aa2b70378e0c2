/*
 * Builds the Koin parameters for BookingWorkoutViewModel from the activity's navigation args, and
 * is invoked when the view model is first created.
 */
package com.zalnerix.workout.activities

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestinationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class BookingWorkoutParams(private val activity: BookingWorkoutActivity) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val args = activity.args.accessToWorkout
        // The destination is always BOOKING_WORKOUT, a null idWorkout becomes an empty id, and
        // idShedudle passes through unchanged.
        return parametersOf(
            WorkoutDestinationData(
                workoutDestination = WorkoutDestination.BOOKING_WORKOUT,
                workoutId = args.idWorkout.orEmpty(),
                sheduleId = args.idShedudle,
            )
        )
    }
}
