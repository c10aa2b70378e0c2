package ui.slider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A time picker's value: hours, minutes and seconds. */
interface Duration {
    var hours: Int
    var minutes: Int
    var seconds: Int
}

/** A rest time (between series, laps or intervals); it travels in navigation arguments. */
@Parcelize
data class RestDuration(
    override var hours: Int = 0,
    override var minutes: Int = 0,
    override var seconds: Int = 0,
) : Duration, Parcelable {
    /** Shown as the pickers show it (the interval card prints its durations as text). */
    override fun toString() = toDisplayText(this)
}
