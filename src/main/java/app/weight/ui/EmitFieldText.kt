/*
 * Calling it with no arguments sends formState's idItemWeightData to the value-change callback.
 */
package app.weight.ui

import app.weight.WeightHistoryTypeItem

class EmitFieldText(
    private val onValueChange: (String) -> Unit,
    private val formState: WeightHistoryTypeItem,
) : () -> Unit {
    override fun invoke() {
        onValueChange(formState.idItemWeightData)
    }
}
