package livedata

/**
 * The kinds of exercise of the exercise bank, with the id the server and the workouts' exercises
 * (typeWorkout) give each.
 */
enum class SportType(val id: Int) {
    STRENGTH(5),
    CARDIO(6),
    MOVILITY(7),
    SWIMMING(8)
}
