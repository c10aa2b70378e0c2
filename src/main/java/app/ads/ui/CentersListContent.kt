/*
 * Builds the centers screen as one lazy column: a header row, a title, a message, a search field,
 * then one row per center. The query, selection, color and select callback pass through untouched.
 * This function only decides which list supplies the rows, and it hands each center with the
 * shared selection state to CentersList.
 */
package app.ads.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList

@Composable
internal fun CentersListContent(
    centers: CentersDataList?,
    favoriteCenters: CentersDataList?,
    hasHeader: Boolean,
    onRetry: () -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    selectedCenter: CentersData?,
    contentColor: Color,
    onCenterSelect: (CentersData) -> Unit,
    modifier: Modifier
) {
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is always the first item, and hasHeader and onRetry go straight to
        // CentersHeaderContent.
        item {
            CentersHeaderContent(hasHeader, onRetry)
        }
        // Each extension lambda runs with this scope as its receiver, so the title and then the
        // message are added right after the header, in this order.
        CentersListItems.titleItem(this)
        CentersListItems.messageItem(this)
        item {
            CenterSearchItem(query = query, onQueryChange = onQueryChange)
        }
        // The main list wins; the second list is shown only when the first has nothing.
        if (!centers.isNullOrEmpty()) {
            items(centers) { center ->
                CentersList(
                    center = center,
                    selectedCenter = selectedCenter,
                    contentColor = contentColor,
                    onCenterSelect = onCenterSelect
                )
            }
        } else if (!favoriteCenters.isNullOrEmpty()) {
            // Reached only when centers is null or empty; for example, a null centers with two
            // favorites shows those two rows. When both are null or empty, no center rows follow
            // the search field.
            items(favoriteCenters) { center ->
                CentersList(
                    center = center,
                    selectedCenter = selectedCenter,
                    contentColor = contentColor,
                    onCenterSelect = onCenterSelect
                )
            }
        }
    }
}
