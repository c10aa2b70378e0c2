/*
 * Callback that hands each chosen rest Duration to updateRestTime. The call is launched in the
 * view model's scope, so the caller returns at once and the work is cancelled when the view model
 * is cleared.
 */
package app.workout.ui

import ui.slider.Duration
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.coroutines2.updateRestTime

internal class RestTimeUpdateHandler(
    private val viewModel: DetailExerciseEditableViewModel
) : (Duration) -> Unit {
    override fun invoke(time: Duration) {
        viewModel.viewModelScope.launch {
            updateRestTime(viewModel, time)
        }
    }
}
