/*
 * Opens FilterByWorkoutsActivity with the filter configuration and turns its reply into a pair of
 * whether the screen finished with RESULT_OK and the filters chosen.
 */
package app.calendar.viewmodel

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.workout.activities.FilterByWorkoutsActivity
import livedata.getParcelableExtraCompat

class FilterByWorkoutsContract : ActivityResultContract<FilterConfigData, Pair<Boolean, FiltersSelected>>() {
    override fun createIntent(context: Context, input: FilterConfigData): Intent {
        val intent = Intent(context, FilterByWorkoutsActivity::class.java)
        // The activity must read the configuration under this same key, so renaming it on one side
        // breaks the hand-off.
        intent.putExtra("FILTER_CONFIG", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, FiltersSelected> {
        // A missing intent or extra yields an empty FiltersSelected, so a cancelled screen still
        // returns a value; callers must check the Boolean first.
        val filtersSelected = intent?.getParcelableExtraCompat(
            key = "FILTER_SELECTED",
            clazz = FiltersSelected::class.java
        ) ?: FiltersSelected()
        return Pair(resultCode == RESULT_OK, filtersSelected)
    }
}
