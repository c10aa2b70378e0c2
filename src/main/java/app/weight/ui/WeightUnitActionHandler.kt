/*
 * Adapts the suspending WeightUnitActionEffect into a plain (OptionAction) -> Unit callback that
 * non-suspending callers can invoke. It holds the sheet state, the unit and dialog state holders
 * and both callbacks. Each invocation launches a new coroutine in the supplied scope that runs the
 * effect with them.
 */
package app.weight.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import app.options.OptionAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class WeightUnitActionHandler(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onInputChanged: (String) -> Unit,
    private val onUnitSelected: (unit: WeightUnitData, isSwitch: Boolean) -> Unit,
    private val unitState: MutableState<WeightUnitData?>,
    private val showDialogState: MutableState<Boolean>,
) : (OptionAction) -> Unit {
    /**
     * Returns immediately and does not cancel earlier launches, so actions fired in quick
     * succession each run their own effect; each stops if the scope is cancelled.
     */
    override fun invoke(action: OptionAction) {
        coroutineScope.launch {
            WeightUnitActionEffect(
                sheetState, action, unitState, showDialogState, onInputChanged, onUnitSelected
            )
        }
    }
}
