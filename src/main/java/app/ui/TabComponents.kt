/*
 * Builds a horizontally scrollable tab row from (label, enabled) pairs and highlights
 * selectedIndex in containerColor. Each tab reports only its own index through onClickTab, and the
 * caller must update selectedIndex.
 */
package app.ui

import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.Zaltalin.TgApp.R

@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    listTabs: List<Pair<String, Boolean>>,
    selectedIndex: Int,
    containerColor: Color,
    onClickTab: (index: Int) -> Unit
) {
    // A zero edgePadding puts the first tab flush with the row's edge, and the transparent
    // background lets the parent show through.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = Color.Transparent,
        contentColor = containerColor,
        edgePadding = 0.dp,
    ) {
        // A tab whose second value is false is disabled. Its unselected label then uses the gray
        // resource instead of text_gray_2.
        listTabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onClickTab(index) },
                enabled = tab.second,
                text = { TabLabelContent(tab) },
                selectedContentColor = containerColor,
                unselectedContentColor = Color(
                    ContextCompat.getColor(
                        LocalContext.current,
                        if (tab.second) R.color.text_gray_2 else R.color.gray
                    )
                )// Params check enable({tabName}, {isEnable})
            )
        }
    }
}
