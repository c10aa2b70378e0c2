/*
 * Invoked with a tab index, it stores the index in the shared state first and then passes that
 * same value to the view model's changeType.
 */
package app.weight.ui

import androidx.compose.runtime.MutableState
import app.weight.WeighingHistoryViewModel

class TabSelectionHandler(val viewModel: WeighingHistoryViewModel, val selectedTab: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(tab: Int) {
      selectedTab.value=tab
        viewModel.changeType(selectedTab.value)
    }
}
