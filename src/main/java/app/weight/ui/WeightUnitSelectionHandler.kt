package app.weight.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import app.weight.WeighingHistoryViewModel

/**
 * Handles the selection of a weight unit from the items list.
 */
class WeightUnitSelectionHandler(
    private val viewModel: WeighingHistoryViewModel,
    private val onIdSelected: (String) -> Unit,
    private val onWeightUnitSelected: (WeightUnitData, Boolean) -> Unit,
    private val selectedUnit: MutableState<WeightUnitData?>
) : (String) -> Unit {
    override fun invoke(idItemWeight: String) {
        // The lookup may return null, and that null is dispatched unchanged.
        selectedUnit.value = viewModel.findWeighingById(idItemWeight)
        navigateToWeightDetail(selectedUnit.value, onIdSelected, onWeightUnitSelected)
        // Reset state after processing
        selectedUnit.value = null
    }
}
