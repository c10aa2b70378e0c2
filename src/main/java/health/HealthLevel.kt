/*
 * Grades a health result into levels, from excellent down to dangerous, and pairs each level with
 * display text and a color resource.
 */
package health

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

enum class HealthLevel(@StringRes val textRes: Int?, @ColorRes val colorRes: Int?) {
    EXCELLENT(R.string.txt_health_excellent_status, R.color.color_normal_status_health),
    NORMAL(R.string.txt_normal_physical_activity, R.color.color_low_status_health),
    IMPROVABLE(R.string.txt_health_improvable_status, R.color.color_over_status_health),
    DANGEROUS(R.string.txt_health_danger_status, R.color.color_danger_status_health),
    /**
     * The only level with null resources, so textRes and colorRes must be null-checked.
     */
    INDETERMINATED(null, null)
}
