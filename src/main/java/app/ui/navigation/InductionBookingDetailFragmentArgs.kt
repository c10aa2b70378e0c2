/*
 * Navigation arguments that read a required, non-null BookingAction from a Bundle under the
 * bookingAction key written by ActionShowBookingDetail and ActionToBookingDetail.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class InductionBookingDetailFragmentArgs(val bookingAction: BookingAction) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InductionBookingDetailFragmentArgs {
            // The class loader must be set before reading so the stored BookingAction can be
            // unparcelled from the app's classes.
            bundle.setClassLoader(InductionBookingDetailFragmentArgs::class.java.classLoader)
            val __bookingAction : BookingAction?
            if (bundle.containsKey("bookingAction")) {
                // This tests the declared class, not the stored value, so it passes or fails the
                // same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                    // bundle.get returns whatever was stored under the key; a value of another
                    // type throws ClassCastException at this cast.
                    __bookingAction = bundle.get("bookingAction") as BookingAction?
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected apart from a missing key, so the two
                // cases give different messages; for example, the Bundle from
                // ActionToBookingDetail(action).arguments passes both checks and yields args
                // carrying that action.
                if (__bookingAction == null) {
                    throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
            }
            return InductionBookingDetailFragmentArgs(__bookingAction)
        }
    }
}
