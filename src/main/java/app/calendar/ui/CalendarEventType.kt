package app.calendar.ui

/**
 * The kind of a row in the day calendar of training logs (CalendarContent): it picks the row's
 * title, subtitle and what a tap opens. The order gives each kind its number (1 for SESSION ... 9
 * for PROGRAM_TEST), the label a calendar event carries.
 */
enum class CalendarEventType {
    SESSION,
    ACTIVITY,
    SPORT,
    MACHINE,
    WORKOUT,
    BOOKED_ACTIVITY,
    PROGRAM_WORKOUT,
    PROGRAM_MEASUREMENTS,
    PROGRAM_TEST;

    companion object {
        /** The kind numbered [label]. */
        fun of(label: Int): CalendarEventType = entries[label - 1]
    }
}
