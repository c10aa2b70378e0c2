/*
 * Builds the item-content lambda that renders each WeightDataDetails as a WeightDetailItem. It
 * takes the icon and the name from the item's type and resolves the name's string resource during
 * composition.
 */
package app.weight.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import app.health.WeightDetailItem

internal fun WeightDetailsItemContent(
    items: List<WeightDataDetails>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    WeightDetailItem(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        resourceImage = item.type.resourceIcon,
        nameDetail = stringResource(item.type.resourceText),
        valueData = item.value,
        unitDetail = item.typeValue,
        description = item.description.takeIf { it != 0 }?.let { stringResource(it) }
    )
}
