/*
 * Lays out staff cards as lazy items between two 16dp width spacers, with one card per list entry,
 * each built by StaffItemContent from its index.
 */
package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.services.StaffUI

fun LazyListScope.StaffRowContent(
    staffList: List<StaffUI>,
    backgroundColor: Color,
    onStaffSelected: (String, Boolean) -> Unit
) {
    item {
        Spacer(modifier = Modifier.width(16.dp))
    }

    // With key null, items are identified by position. The content type accessor reads
    // staffList[index] and its factory ignores it, so every card gets a null content type.
    items(
        count = staffList.size,
        key = null,
        contentType = IndexedItemAccessor(staffList) { null }
    ) { index ->
        StaffItemContent(
            index = index,
            staffList = staffList,
            backgroundColor = backgroundColor,
            onStaffSelected = onStaffSelected
        )
    }

    item {
        Spacer(modifier = Modifier.width(16.dp))
    }
}
