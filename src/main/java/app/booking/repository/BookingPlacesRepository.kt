/*
 * Fetches a class's room layout and turns it into a grid model. Places are grouped by row and then
 * keyed by column. Staff places become a single marker; the others carry id, name, state, enabled
 * flag and public profile. The room size comes straight from the reply. Any Exception, in the call
 * or in the mapping, yields a Failure with no data.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.MapsAndPlacesBookingService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.booking.maps.MapPlace
import com.zalnerix.common.entities.uimodel.booking.maps.MapRoom
import com.zalnerix.common.entities.uimodel.booking.maps.MapsAndPlacesBooking
import data.Result

/**
 * The room map of a class with the state of each place.
 */
class BookingPlacesRepository(
    private val context: Context,
    private val mapsAndPlacesApi: MapsAndPlacesBookingService
) {
    suspend fun getBookingPlaces(idActivity: Int): Result<MapsAndPlacesBooking> {
        return try {
            val url = ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) +
                context.resources.getString(R.string.endpoint_booking_places, idActivity)
            val dto = mapsAndPlacesApi.getMapsAndPlacesBooking(url).await()
            // groupBy keeps rows in the order they first appear; within a row, associate keys by
            // column, so two places in the same row and column leave only the later one. For
            // example, places at (1,2), (1,3) and (2,1) become {1: {2, 3}, 2: {1}}.
            val places = dto.places.groupBy { it.row }.mapValues { (_, row) ->
                row.associate { place ->
                    place.column to if (place.isStaff) {
                        // Staff places keep none of their own data in the grid.
                        MapPlace.StaffMapPlace
                    } else {
                        // PlaceReservationState.valueOf throws for a state string that names no
                        // constant exactly, and the catch below then turns the whole map into a
                        // Failure.
                        MapPlace.UserMapPlace(
                            id = place.id,
                            name = place.name,
                            state = PlaceReservationState.valueOf(place.state),
                            isEnabled = place.isEnabled,
                            memberPublicProfile = place.memberPublicProfile
                        )
                    }
                }
            }
            // The grid size is taken from numberRows and numberColumns, not from the places, so
            // empty cells have no entry in the map. assistants come from all places, staff ones
            // included, in reply order, skipping null profiles.
            Result.Success(
                MapsAndPlacesBooking(
                    bookingPlaceMap = BookingPlaceMap(MapRoom(dto.numberRows, dto.numberColumns), places),
                    assistants = dto.places.mapNotNull { it.memberPublicProfile }
                )
            )
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }
}
