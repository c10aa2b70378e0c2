/*
 * Navigation directions that carry a BookingAction to the action_show_booking_detail destination,
 * packing it into a Bundle under the key bookingAction.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ActionShowBookingDetail(val bookingAction: BookingAction) : NavDirections {
    override val actionId: Int = R.id.action_show_booking_detail
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The checks test the declared class BookingAction, not the instance, so every instance
        // takes the same branch; Parcelable is tried first, so a type that is both is stored as
        // Parcelable, and one that is neither makes this getter throw.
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
