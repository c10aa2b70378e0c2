package filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import com.zalnerix.booking.ui.activities.FilterCalendarTypesActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected

/**
 * Opens the timetable filter with the day's groups and activities; gives back the chosen ids
 * ("IDS_SELECTED_KEY"), or null when the member left without choosing.
 */
class FilterTypeContract : ActivityResultContract<FilterEntriesData, FilterTypeSelected?>() {

    override fun createIntent(context: Context, input: FilterEntriesData): Intent =
        Intent(context, FilterCalendarTypesActivity::class.java).putExtra("FILTER_ENTRIES_DATA", input)

    override fun parseResult(resultCode: Int, intent: Intent?): FilterTypeSelected? =
        if (resultCode == Activity.RESULT_OK) {
            intent?.let { IntentCompat.getParcelableExtra(it, "IDS_SELECTED_KEY", FilterTypeSelected::class.java) }
        } else null
}
