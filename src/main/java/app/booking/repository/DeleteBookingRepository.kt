/*
 * Cancels a booking by posting a JSON body to a booking-specific endpoint and reports only success
 * or failure.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.JsonBookingService
import com.Zaltalin.TgApp.R
import data.Result
import org.json.JSONObject

class DeleteBookingRepository(
    private val context: Context,
    private val deleteBookingApi: JsonBookingService
) {
    suspend fun deleteBooking(
        bookingId: Int,
        connectionClientId: String
    ): Result<Unit> {
        return try {
            val url =
                ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) + context.resources.getString(R.string.endpoint_delete_booking, bookingId)

            // The body carries just the connection client id, e.g. {"connectionClientId":"abc"}.
            val jsonObject = JSONObject()
                .put("connectionClientId", connectionClientId)

            // The response is awaited so errors reach the catch, but its content is otherwise
            // ignored.
            deleteBookingApi.postBookingJson(url, jsonObject).await()

            Result.Success(Unit)
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }
}
