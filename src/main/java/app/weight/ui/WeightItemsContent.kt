/*
 * Builds the per-index content lambda for a lazy list of weight history rows. Each row is a
 * HistoryItem whose actions hand that row's own item to the callbacks.
 */
package app.weight.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.health.HistoryItem
import app.weight.WeightHistoryTypeItem

fun WeightItemsContent(
    items: List<WeightHistoryTypeItem>,
    color: Color,
    onItemClick: (WeightHistoryTypeItem) -> Unit,
    onItemLongClick: (WeightHistoryTypeItem) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    items[index].let {
        // The options action calls onItemLongClick, and navigating to detail calls onItemClick.
        // tint receives the color's packed value, not the Color object.
        HistoryItem(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            dateText = it.dateText,
            hourText = it.hourText,
            valueText = it.valueText,
            tint = color.value,
            onOptionsClick = { onItemLongClick(it) },
            onNavToDetail = { onItemClick(it) }
        )
    }
}
