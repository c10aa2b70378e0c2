/*
 * Turns a tapped tab index into the TabsWeightType at that position and stores it in the shared
 * Compose state.
 */
package app.weight.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.health.weight.TabsWeightType

class TabSelectionHandler2(
    private val selectedType: MutableState<TabsWeightType>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val types = TabsWeightType.values()
        // The index must follow the declaration order of the enum; an index out of range throws.
        selectedType.value = types[index]
    }
}
