/*
 * Navigates from the diary feed to the scheduled video call, carrying the booking that the call
 * belongs to.
 */
package diarynav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction

/** The diary feed's way to a booked video session (ScheduledVideoCallActivity). */
data class ScheduledVideocallAction(val bookingAction: BookingAction) : NavDirections {
    override val actionId: Int = R.id.action_main_diary_to_nav_to_scheduled_videocall
    /**
     * A new Bundle is built on each read, holding the booking under the key "bookingAction".
     */
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("bookingAction", bookingAction) }
}
