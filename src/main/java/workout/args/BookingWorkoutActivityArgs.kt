/*
 * Rebuilds the booking workout screen's navigation arguments from a Bundle. It reads the single
 * required accessToWorkout entry and throws as soon as that entry is absent, null or of an
 * unsupported type.
 */
package workout.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import java.io.Serializable

public data class BookingWorkoutActivityArgs(
    public val accessToWorkout: AccessToWorkout,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BookingWorkoutActivityArgs {
            // Sets the class loader before reading, so a Parcelable or Serializable value can be
            // unmarshalled into this app's classes.
            bundle.setClassLoader(BookingWorkoutActivityArgs::class.java.classLoader)
            val __accessToWorkout : AccessToWorkout?
            if (bundle.containsKey("accessToWorkout")) {
                if (Parcelable::class.java.isAssignableFrom(AccessToWorkout::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccessToWorkout::class.java)) {
                    // The cast throws ClassCastException if the stored value has another type; a
                    // stored null passes here and is rejected just below.
                    __accessToWorkout = bundle.get("accessToWorkout") as AccessToWorkout?
                } else {
                    throw UnsupportedOperationException(AccessToWorkout::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__accessToWorkout == null) {
                    throw IllegalArgumentException("Argument \"accessToWorkout\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accessToWorkout\" is missing and does not have an android:defaultValue")
            }
            return BookingWorkoutActivityArgs(__accessToWorkout)
        }
    }
}
