/*
 * Rebuilds the calendar workout-details screen's arguments from a Bundle and requires a non-null
 * workoutId string.
 */
package workout.args

import android.os.Bundle
import androidx.navigation.NavArgs

public data class WorkoutDetailsInCalendarActivityArgs(
    public val workoutId: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WorkoutDetailsInCalendarActivityArgs {
            bundle.setClassLoader(WorkoutDetailsInCalendarActivityArgs::class.java.classLoader)
            val __workoutId : String?
            if (bundle.containsKey("workoutId")) {
                // A present key can still yield null when it is mapped to null or to a non-String
                // value, so both absence and null end in IllegalArgumentException, each with its
                // own message.
                __workoutId = bundle.getString("workoutId")
                if (__workoutId == null) {
                    throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
            }
            return WorkoutDetailsInCalendarActivityArgs(__workoutId)
        }
    }
}
