/*
 * Starts two coroutines in the view model's scope, one running CustomAppLoader and one running
 * CustomAppSaver with shouldRefreshCache set.
 */
package app.center.ui

import androidx.lifecycle.viewModelScope
import app.center.CenterViewModel
import app.center.CustomAppLoader
import app.center.CustomAppSaver
import kotlinx.coroutines.launch

internal class LoadCustomAppAction(
    private val viewModel: CenterViewModel
) : () -> Unit {
    override fun invoke() {
        // launch does not wait for this block to finish, so the saver is started without waiting
        // for the loader.
        viewModel.viewModelScope.launch(block = CustomAppLoader(viewModel))
        viewModel.viewModelScope.launch(block = CustomAppSaver(viewModel, shouldRefreshCache = true))
    }
}
