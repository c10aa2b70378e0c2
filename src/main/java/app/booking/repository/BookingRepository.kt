/*
 * Books a class through one private path. Each public method builds BookingParams with either a
 * place string or a seat id, plus the connection client id and the force flag, and passes them to
 * book. book formats the booking URL with the activity id, sends the params and returns
 * Success(true) once the call completes. Any Exception comes back as Error.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.CreateBookingService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.BookingParams
import com.zalnerix.repository.utils.UseCaseResult

/**
 * Books a class for the member, in a free place or in a numbered seat.
 */
class BookingRepository(
    private val context: Context,
    private val service: CreateBookingService
) {
    /**
     * Only place is set here; idSeat keeps its default in BookingParams.
     */
    suspend fun bookActivityInPlace(
        idActivity: Int,
        place: String?,
        connectionClientId: String?,
        forceBooking: Boolean
    ): UseCaseResult<Boolean> =
        book(idActivity, BookingParams(place = place, connectionClientId = connectionClientId, forceBooking = forceBooking))

    /**
     * The seat variant sets idSeat and leaves place at its default.
     */
    suspend fun bookActivityInSeat(
        idActivity: Int,
        seatId: Int?,
        connectionClientId: String?,
        forceBooking: Boolean
    ): UseCaseResult<Boolean> =
        book(idActivity, BookingParams(idSeat = seatId, connectionClientId = connectionClientId, forceBooking = forceBooking))

    private suspend fun book(idActivity: Int, params: BookingParams): UseCaseResult<Boolean> {
        return try {
            val url = ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) +
                context.resources.getString(R.string.endpoint_create_booking, idActivity)
            // The reply body is discarded; the call completing without an exception is what counts
            // as success.
            service.createBooking(url, params).await()
            UseCaseResult.Success(true)
        } catch (x: Exception) {
            UseCaseResult.Error(x)
        }
    }
}
