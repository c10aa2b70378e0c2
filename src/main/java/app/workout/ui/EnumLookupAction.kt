/*
 * Finds the WorkoutTimerType whose value equals targetValue and passes it to onResult, falling
 * back to CHRONOMETER when no entry matches.
 */
package app.workout.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class EnumLookupAction(
    private val targetValue: Int,
    private val onResult: Function1<WorkoutTimerType, Unit>
) : Function0<Unit> {
    override fun invoke() {
        return WorkoutTimerType.values().firstOrNull {
            it.value == targetValue
        }
            .let {
                onResult(it ?: WorkoutTimerType.CHRONOMETER)
            }
    }
}
