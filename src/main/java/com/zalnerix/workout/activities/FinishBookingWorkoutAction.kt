/*
 * Closes the booking workout activity without setting a result.
 */
package com.zalnerix.workout.activities

class FinishBookingWorkoutAction(private val activity: BookingWorkoutActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
