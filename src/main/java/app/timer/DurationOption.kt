/*
 * Lists three selectable durations, each pairing a number and a unit label resource with its
 * RestDuration config.
 */
package app.timer

import com.Zaltalin.TgApp.R
import ui.slider.Duration
import ui.slider.RestDuration

enum class DurationOption (
    val value: String,
    val labelResId: Int,
    val config: Duration
) {
    /**
     * value holds only the number; labelResId supplies the unit.
     */
    THIRTY_SECONDS(value = "30", labelResId = R.string.txt_time_seconds, RestDuration(0, 30, 3, 0)),
    ONE_MINUTE(value = "1", labelResId = R.string.txt_time_minutes, RestDuration(1,0, 5, 0)),
    TWO_MINUTES(value = "2", labelResId = R.string.txt_time_minutes, RestDuration(2, 0,  5, 0))
}
