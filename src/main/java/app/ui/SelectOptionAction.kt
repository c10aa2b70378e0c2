/*
 * Click handler for a dropdown option that stores the chosen text, flips the expanded flag and
 * reports the option's position.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SelectOptionAction(
    private val itemValue: String,
    private val onIndexSelected: (Int) -> Unit,
    private val options: List<String>,
    private val selectedValue: MutableState<String>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedValue.value = itemValue
        expandedState.value = !expandedState.value
        // indexOf gives the first match, or -1 when itemValue is not in options, and that value is
        // passed on unchanged.
        val selectedIndex = options.indexOf(itemValue)
        onIndexSelected(selectedIndex)
    }
}
