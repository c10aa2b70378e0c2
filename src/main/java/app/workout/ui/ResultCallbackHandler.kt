/*
 * Routes a nullable string result. A non-null value first calls onResultReceived on the view model
 * and then goes to onResult. A null value instead launches HandleEmptyResultJob in the view
 * model's scope.
 */
package app.workout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.coroutines2.BlockViewModel
import viewmodel.HandleEmptyResultJob

class ResultCallbackHandler(
    private val viewModel: BlockViewModel,
    private val onResult: (String) -> Unit
) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        if (result != null) {
            viewModel.onResultReceived()
            onResult(result)
        } else {
            viewModel.viewModelScope.launch(block = HandleEmptyResultJob(viewModel, null))
        }
    }
}
