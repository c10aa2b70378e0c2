package app.training.adapters

/**
 * The header of a session's exercise list: its title and subtitle, and two more lines the screens
 * fill their own way (the routine's objective and workout image, a template's images, the dates a
 * calendar session was done between), with an optional background image.
 */
data class SessionHeader(
    val title: String,
    val subtitle: String,
    val objective: String? = null,
    val urlWorkout: String? = null,
    val imageUrl: String? = null
)
