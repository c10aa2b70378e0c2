package app.workout.screens

import androidx.compose.runtime.MutableState
import ui.slider.RestDuration
import ui.slider.Duration

/**
 * Applies a rest time picked in the UI. The value is stored in shared state first, and the stored
 * value is then forwarded.
 */
class RestTimeSelectionHandler(
    private val restTimeState: MutableState<RestDuration>,
    private val onRestTimeChange: (Duration) -> Unit
) : Function1<Duration, Unit> {

    override fun invoke(restTime: Duration) {
        // The incoming Duration must be a RestDuration, or this cast throws ClassCastException.
        restTimeState.value = restTime as RestDuration
        onRestTimeChange(
            restTimeState.value
        )
    }
}
