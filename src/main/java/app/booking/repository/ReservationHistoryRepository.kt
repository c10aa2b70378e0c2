/*
 * Keeps a reservation history API client; the context is accepted but not stored as a property.
 */
package app.booking.repository

import android.content.Context
import booking.api.ReservationHistoryApi

class ReservationHistoryRepository(
    context: Context,
    private val reservationHistoryApi: ReservationHistoryApi
)
