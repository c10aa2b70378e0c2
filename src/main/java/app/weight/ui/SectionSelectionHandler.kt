/*
 * Stores the ResultStep at the given index in selectedState; indexes outside 0..1 throw.
 */
package app.weight.ui

import androidx.compose.runtime.MutableState

class SectionSelectionHandler(
    private val selectedState: MutableState<ResultStep>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedState.value = ResultStep.values()[index]
    }
}
