/*
 * Starts CustomAppLoader in the view model's scope and then resets the view model's state.
 */
package app.center.ui

import androidx.lifecycle.viewModelScope
import app.center.CenterViewModel
import app.center.CustomAppLoader
import kotlinx.coroutines.launch

internal class RefreshCustomAppAction(
    private val viewModel: CenterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = CustomAppLoader(viewModel))
        // This runs right after launch returns, so it may happen before loading finishes.
        viewModel.resetState()
    }
}
