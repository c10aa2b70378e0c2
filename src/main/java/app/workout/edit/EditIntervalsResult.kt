/*
 * Carries execution time, rest time and repetitions back as one value.
 */
package app.workout.edit

data class EditIntervalsResult(
	val executeTime: Int,
	val restTime: Int,
	val repetitions: Int,
)
