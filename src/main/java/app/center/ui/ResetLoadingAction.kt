/*
 * A callback that clears a Compose loading flag and then resets the view model's state.
 */
package app.center.ui

import androidx.compose.runtime.MutableState
import app.center.CenterViewModel

internal class ResetLoadingAction(
    private val viewModel: CenterViewModel,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writing the MutableState makes composables that read it recompose.
        loadingState.value = false
        viewModel.resetState()
    }
}
