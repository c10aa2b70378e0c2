package booking.contract

import com.google.gson.JsonObject
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.signalr.BookingException

/**
 * What a class detail answers to: its booking permissions, the live-update hub's messages
 * (connected, booked, cancelled, error) and the screen stopping.
 */
interface BookingDetailsContract {
    var permissions: BookingPermissions?

    fun setCancelReason(cancelReason: String?)

    fun onStop()

    fun handleBookingError(exception: BookingException?)

    fun onConnectedAsync(jsonObject: JsonObject)

    fun onActivityBooked(idActivity: String)

    fun onActivityCancelled(idActivity: String)

    fun onActivityError(json: String)
}
