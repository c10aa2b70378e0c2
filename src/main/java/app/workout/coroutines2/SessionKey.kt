package app.workout.coroutines2

/**
 * One session of an exercise's history: its date ("dd/MM/yyyy HH:mm:ss" in the center's zone),
 * the month's name and the year, which head its group.
 */
data class SessionKey(
    val date: String,
    val monthName: String,
    val year: Int
)
