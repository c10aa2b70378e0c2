/*
 * Rebuilds the see-workout screen's arguments from a Bundle: workoutId and destination are
 * required, and the three flags fall back to the same defaults as the data class constructor when
 * their keys are absent. For example, a bundle holding only workoutId "w1" and destination 3
 * yields finalizeAvailable true, isActiveEvent true and reassignActiveTraining false.
 */
package workout.args

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SeeWorkoutActivityArgs(
    public val workoutId: String,
    public val destination: Int,
    public val finalizeAvailable: Boolean = true,
    public val isActiveEvent: Boolean = true,
    public val reassignActiveTraining: Boolean = false,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SeeWorkoutActivityArgs {
            bundle.setClassLoader(SeeWorkoutActivityArgs::class.java.classLoader)
            val __workoutId : String?
            if (bundle.containsKey("workoutId")) {
                // A present key still yields null when it is mapped to null or to a non-String
                // value, and that null is rejected just below.
                __workoutId = bundle.getString("workoutId")
                if (__workoutId == null) {
                    throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
            }
            val __destination : Int
            if (bundle.containsKey("destination")) {
                // Only the key's presence is checked; getInt returns 0 if the key holds a non-Int
                // value.
                __destination = bundle.getInt("destination")
            } else {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            }
            val __finalizeAvailable : Boolean
            if (bundle.containsKey("finalizeAvailable")) {
                // A missing flag takes its default, but a present key holding a non-Boolean value
                // reads as false.
                __finalizeAvailable = bundle.getBoolean("finalizeAvailable")
            } else {
                __finalizeAvailable = true
            }
            val __isActiveEvent : Boolean
            if (bundle.containsKey("isActiveEvent")) {
                __isActiveEvent = bundle.getBoolean("isActiveEvent")
            } else {
                __isActiveEvent = true
            }
            val __reassignActiveTraining : Boolean
            if (bundle.containsKey("reassignActiveTraining")) {
                __reassignActiveTraining = bundle.getBoolean("reassignActiveTraining")
            } else {
                __reassignActiveTraining = false
            }
            return SeeWorkoutActivityArgs(__workoutId, __destination, __finalizeAvailable,
                    __isActiveEvent, __reassignActiveTraining)
        }
    }
}
