/*
 * Returns the chosen filters to the caller as RESULT_OK under FILTER_SELECTED, then closes the
 * filter activity.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected

class FilterByWorkoutsResultHandler(private val activity: FilterByWorkoutsActivity) :
    (FiltersSelected) -> Unit {
    override fun invoke(result: FiltersSelected) {
        activity.apply {
            Intent().apply {
                putExtra("FILTER_SELECTED", result)
                // Inside Intent().apply, setResult and finish resolve to the activity, and this
                // refers to the intent being returned.
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }
    }
}
