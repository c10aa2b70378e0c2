/*
 * On each call, resolves code to the first WorkoutTimerType with that value, falling back to
 * CHRONOMETER, and passes the result to onResult.
 */
package app.workout.ui

class TypeByCodeLookup(
    private val code: Int,
    private val onResult: (WorkoutTimerType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val type = WorkoutTimerType.values().find { it.value == code }
            ?: WorkoutTimerType.CHRONOMETER
        onResult(type)
    }
}
