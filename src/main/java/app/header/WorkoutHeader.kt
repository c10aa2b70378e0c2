package app.header

/** The head of a workout's screen: its name, description and picture. */
data class WorkoutHeader(
    val name: String = "",
    val description: String = "",
    val imageUrl: String? = null,
)
