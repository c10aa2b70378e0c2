/*
 * Builds the per-index content lambda for a lazy list, drawing one HealthStatusItem for each
 * WeightDataProDetails entry, padded 16dp on every side except the bottom.
 */
package app.weight.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.health.HealthStatusItem
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails

fun WeightDetailsItemContent2(
    items: List<WeightDataProDetails>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    items[index].let {
        // A null symbol is shown as an empty string. A null description resource gives a null
        // description instead of a string lookup.
        HealthStatusItem(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            iconId = it.type.resourceIcon,
            titleDetail = stringResource(it.type.resourceText),
            value = it.value,
            symbol = it.symbol.orEmpty(),
            descriptionResId = it.description?.let { stringResource(it) }
        )
    }
}
