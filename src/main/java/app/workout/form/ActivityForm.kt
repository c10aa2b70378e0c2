package app.workout.form

import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import java.util.Calendar

/**
 * The values of an activity event being edited (editDetailsScreen): when it starts, how long it
 * lasts (duration in milliseconds) and, for an activity with a distance, how far in which unit.
 */
data class ActivityForm(
    val startDateTime: Calendar = Calendar.getInstance(),
    val duration: Long = 0L,
    val durationText: String = "00:00:00",
    val hasDistance: Boolean = false,
    val useYards: Boolean = false,
    val distance: Double? = null,
    val distanceText: String = "",
    val distanceError: Boolean = false,
    val distanceType: SportDistanceType? = null
) {
    val dateText: String get() = "%02d/%02d/%04d".format(startDateTime[Calendar.DAY_OF_MONTH], startDateTime[Calendar.MONTH] + 1, startDateTime[Calendar.YEAR])
    val timeText: String get() = "%02d:%02d".format(startDateTime[Calendar.HOUR_OF_DAY], startDateTime[Calendar.MINUTE])
}
