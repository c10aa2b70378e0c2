/*
 * Rebuilds the booking details screen's navigation arguments from a Bundle, which must hold one
 * non-null BookingAction. fromBundle checks that the key is present, that the type can be stored
 * in a Bundle, and that the value is not null, throwing at the first check that fails.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class NavDetailsServicesActivityArgs(
    val bookingAction: BookingAction
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavDetailsServicesActivityArgs {
            // The class loader is set first so that a parcelled value in the bundle can be rebuilt
            // as this app's classes when it is read.
            bundle.classLoader = NavDetailsServicesActivityArgs::class.java.classLoader
            if (!bundle.containsKey("bookingAction")) {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(BookingAction::class.java) && !Serializable::class.java.isAssignableFrom(
                    BookingAction::class.java
                )
            ) {
                throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null reaches the elvis throw, not a cast failure.
            val bookingAction = bundle.get("bookingAction") as BookingAction?
                ?: throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")

            return NavDetailsServicesActivityArgs(bookingAction)
        }
    }
}
