/*
 * Closes the filter screen with RESULT_CANCELED, so the caller gets no filter data.
 */
package com.zalnerix.workout.activities

import android.app.Activity

class FilterByWorkoutsCancelAction(private val activity: FilterByWorkoutsActivity) :
    () -> Unit {
    override fun invoke() {
        activity.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
