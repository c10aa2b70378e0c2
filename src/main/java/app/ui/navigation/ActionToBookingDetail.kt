/*
 * Navigation directions that carry a BookingAction to the action_to_booking_detail destination,
 * storing it in a Bundle under the key bookingAction.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ActionToBookingDetail(val bookingAction: BookingAction) : NavDirections {
    override val actionId: Int = R.id.action_to_booking_detail
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The key bookingAction must match the one InductionBookingDetailFragmentArgs.fromBundle
        // reads; a BookingAction that is neither Parcelable nor Serializable makes this getter
        // throw UnsupportedOperationException, and since the check is on the declared class, that
        // happens for every instance.
        if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java)) {
            result.putParcelable("bookingAction", this.bookingAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
            result.putSerializable("bookingAction", this.bookingAction as Serializable)
        } else {
            throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
