/*
 * A no-argument callback that refreshes the view model, then passes dialogState and true to
 * setBoolState.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines.BookingWorkoutViewModel

class ShowDialogAction(
    private val viewModel: BookingWorkoutViewModel,
    private val dialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
        setBoolState(dialogState, true)
    }
}
