package com.zalnerix.common.entities.api.training.addreplace

/**
 * One element added to a session of the routine: [type] 0 a class, 13 a sport, 5 to 7 an
 * exercise of the catalog, [id] its id; the session by week and day; its duration and distance.
 */
data class AddExercise(
    val type: Int = 0,
    val id: Int = 0,
    val name: String = "",
    val numberWeek: Int = 0,
    val numberDay: Int = 0,
    val durationSeconds: Int = 0,
    val distance: Int = 0
)
