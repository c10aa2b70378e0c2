/*
 * Resolves a stored timer type id to a TimerType and passes it to the callback.
 */
package app.workout.ui

private class FindTimerTypeOrDefault(
    private val timerTypeId: Int,
    private val onRestPermissionResult: (TimerType) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Falls back to CHRONOMETER when no enum entry's value matches the id.
        val timerType = TimerType.entries.firstOrNull { it.value == timerTypeId }
            ?: TimerType.CHRONOMETER

        onRestPermissionResult(timerType)
    }
}
