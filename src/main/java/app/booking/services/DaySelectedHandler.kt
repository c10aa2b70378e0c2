/*
 * Wraps a day-selected callback as a function object and passes the day string through unchanged.
 */
package app.booking.services

class DaySelectedHandler(
    val onDaySelected: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(daySelected: String) {
        onDaySelected(daySelected)
    }
}
