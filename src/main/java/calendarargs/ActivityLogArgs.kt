package calendarargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport

/**
 * The logged activity a details screen shows: its kind (subFilterId: 0 a class, 5..7 a machine
 * exercise, 13 a sport), the logged exercise when it is an edition, or the class or sport and the
 * day of a new log.
 */
data class ActivityLog(
    val subFilterId: Int = 0,
    val exercise: Exercise? = null,
    val isEdition: Boolean = false,
    val sport: Sport? = null,
    val activity: Activity? = null,
    val timeInMillis: Long = 0L
)

/** The details screen's arguments, read from the keys its directions write. */
data class ActivityLogArgs(val args: ActivityLog) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ActivityLogArgs {
            bundle.classLoader = ActivityLogArgs::class.java.classLoader
            return ActivityLogArgs(
                ActivityLog(
                    subFilterId = bundle.getInt("subFilterId"),
                    exercise = bundle.getParcelable("exercise"),
                    isEdition = bundle.getBoolean("isEdition"),
                    sport = bundle.getParcelable("sport"),
                    activity = bundle.getParcelable("activity"),
                    timeInMillis = bundle.getLong("timeInMillis")
                )
            )
        }
    }
}
