/*
 * Carries a super serie's name, lap count and rest time values.
 */
package app.workout.edit

data class EditSuperSerieResult(
    val name: String,
    val numLaps: Int,
    val resTime: Int
)
