/*
 * Holds dialog visibility and starting interval values, each defaulting to zero.
 */
package app.workout.edit

data class EditIntervalsConfig(
	val showDialog: Boolean,
	val executeTime: Int = 0,
	val restTime: Int = 0,
	val repetitions: Int = 0,
)
