/*
 * Wraps the booking action for the scheduled video call screen and restores it from a Bundle.
 * fromBundle throws IllegalArgumentException when "bookingAction" is absent or null, and
 * UnsupportedOperationException when BookingAction cannot be stored in a Bundle. A returned object
 * therefore always holds a booking action.
 */
package app.chat.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ScheduledVideoCallActivityArgs(
    val bookingAction: BookingAction,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduledVideoCallActivityArgs {
            // The class loader must be set before bundle.get so BookingAction can be unmarshalled.
            bundle.classLoader = ScheduledVideoCallActivityArgs::class.java.classLoader
            val __bookingAction : BookingAction?
            if (bundle.containsKey("bookingAction")) {
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                    __bookingAction = bundle.get("bookingAction") as BookingAction?
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // Covers a key stored with a null value, which the containsKey check above lets
            // through.
            if (__bookingAction == null) {
                throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null " +
                        "but was passed a null value.")
            }
            return ScheduledVideoCallActivityArgs(__bookingAction)
        }
    }
}
