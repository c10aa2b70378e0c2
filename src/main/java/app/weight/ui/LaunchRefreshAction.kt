/*
 * Click handler that launches saveWeightData in the view model's scope, handing it a
 * ConditionalAction that runs onSuccess when given true and sets loadingState to true when given
 * false.
 */
package app.weight.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.weight.WeightDetailsProViewModel
import kotlinx.coroutines.launch

class LaunchRefreshAction(
    private val viewModel: WeightDetailsProViewModel,
    private val onSuccess: () -> Unit,
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val conditional = ConditionalAction(loadingState, onSuccess)
        viewModel.viewModelScope.launch {
            viewModel.saveWeightData(conditional)
        }
    }
}
