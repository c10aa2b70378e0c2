/*
 * Draws a Material TabRow from (label, enabled) pairs, marking the tab at selectedIndex and
 * reporting clicks by index through onClickTab. The row background is transparent, and
 * containerColor colours the selected tab.
 */
package app.ui

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.Zaltalin.TgApp.R
import androidx.compose.ui.platform.LocalContext

@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    listTabs: List<Pair<String, Boolean>>,
    selectedIndex : Int,
    containerColor: Color,
    onClickTab : (Int) -> Unit
) {
    // This call resolves to the Material TabRow, not to itself, because only that overload takes
    // selectedTabIndex and backgroundColor.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = Color.Transparent,
        contentColor = containerColor
    ) {
        // Take tabs [("All", true), ("Paid", false)] with selectedIndex 0. "All" shows in
        // containerColor, and "Paid" is disabled and drawn in the gray resource, where an enabled
        // unselected tab would use text_gray_2. Material ignores clicks on a disabled tab.
        listTabs.forEachIndexed { index, tab ->
            val selected = index == selectedIndex
            Tab(
                selected = selected,
                onClick = {
                    onClickTab(index)
                },
                enabled = tab.second,
                text =  {
                    Text(
                        text = tab.first
                    )
                },
                selectedContentColor = containerColor,
                unselectedContentColor = Color(
                    ContextCompat.getColor(
                        LocalContext.current,
                        if (tab.second) R.color.text_gray_2 else R.color.gray
                    )
                )
            )

        }
    }
}
