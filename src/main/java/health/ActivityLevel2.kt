/*
 * Maps each activity level to the string and color resources used to display it.
 */
package health

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

enum class ActivityLevel2(@StringRes val textRes: Int?, @ColorRes val colorRes: Int?) {
    LOW(R.string.txt_health_low_status, R.color.color_over_status_health),
    NORMAL(R.string.txt_normal_physical_activity, R.color.color_low_status_health),
    EXCELLENT(R.string.txt_health_excellent_status, R.color.color_normal_status_health),
    /**
     * Carries no resources, so readers of textRes or colorRes must handle null.
     */
    INDETERMINATED(null, null)
}
