/*
 * Behaves the same as EmitFieldText: each call forwards formState's idItemWeightData to
 * onValueChange.
 */
package app.weight.ui

import app.weight.WeightHistoryTypeItem

class EmitFieldValue(
    private val onValueChange: (String) -> Unit,
    private val formState: WeightHistoryTypeItem,
) : () -> Unit {
    override fun invoke() {
        onValueChange(formState.idItemWeightData)
    }
}
