/*
 * Shows a two-tab row whose selected index is kept in a MutableState<Int> owned by the caller, so
 * the choice lasts as long as that state.
 */
package app.workout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.TabRow
import com.Zaltalin.TgApp.R

private class TabSelectorComposable(
    private val tint: Long,
    private val selectedState: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both tabs carry true; index 0 is the execute tab and index 1 the description tab.
        val tabTitles = listOf(
            Pair(stringResource(R.string.txt_execute), true),
            Pair(stringResource(R.string.txt_description), true)
        )
        // The setter is remembered per state object, so TabRow keeps one callback across
        // recompositions; a tap writes the index, and this row recomposes with that tab selected.
        TabRow(
            listTabs = tabTitles,
            selectedIndex = selectedState.value,
            containerColor = Color(tint),
            onClickTab = remember(selectedState) { IntegerStateSetter(selectedState) }
        )
    }
}
