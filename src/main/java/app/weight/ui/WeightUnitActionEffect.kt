/*
 * Hides the bottom sheet, suspending until it is hidden, before acting on the chosen option. CLICK
 * hands the stored unit, possibly null, to dispatchWeightClick and then clears it. DELETE opens
 * the confirmation dialog only when a unit is stored and keeps that unit. Any other action does
 * nothing.
 */
package app.weight.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import app.options.OptionAction

@OptIn(ExperimentalMaterialApi::class)
suspend fun WeightUnitActionEffect(
    sheetState: ModalBottomSheetState,
    action: OptionAction,
    unitState: MutableState<WeightUnitData?>,
    showDialogState: MutableState<Boolean>,
    onInputChanged: (String) -> Unit,
    onUnitSelected: (unit: WeightUnitData, isSwitch: Boolean) -> Unit,
) {
    sheetState.hide()
    when (action) {
        OptionAction.CLICK -> {
            dispatchWeightClick(unitState.value, onInputChanged, onUnitSelected)
            // Because the unit is cleared after dispatch, a second CLICK without a new selection
            // passes null.
            unitState.value = null
        }

        OptionAction.DELETE -> {
            unitState.value?.let {
                showDialogState.value = true
            }
        }

        else -> {}
    }
}
