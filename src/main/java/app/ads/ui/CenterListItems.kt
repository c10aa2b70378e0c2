/*
 * Adds one center row per item to a lazy list, marking a row selected when its id equals the
 * selected center's id.
 */
package app.ads.ui

import androidx.annotation.ColorLong
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList

fun LazyListScope.CenterListItems(
    items: CentersDataList,
    selected: CentersData?,
    @ColorLong color: Long,
    onSelect: (CentersData) -> Unit
) {
    // With a null selection, selected?.id is null, so a row is marked only if its own id is null.
    items(items = items) { item ->
        CenterInfo(
            data = item,
            selected = item.id == selected?.id,
            onSelect = onSelect,
            color = color
        )
    }
}
