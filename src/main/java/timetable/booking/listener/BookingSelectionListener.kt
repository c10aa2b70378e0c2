package timetable.booking.listener

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

/**
 * Callback interface for booking selection.
 */
interface BookingSelectionListener {
    /**
     * Invoked when a booking is selected
     */
    fun onBookingSelected(clickedData: BookingData)
}
