/*
 * Renders one staff card for a row position. It reads the entry at index and passes its name,
 * photo, selection flag and a StaffSelectAction built from the callback and that entry.
 */
package app.booking.services

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.services.StaffUI
import staff.StaffCard

@Composable
fun LazyItemScope.StaffItemContent(
    index: Int,
    staffList: List<StaffUI>,
    backgroundColor: Color,
    onStaffSelected: (String, Boolean) -> Unit
) {
    // index must lie within staffList; StaffRowContent supplies indices from 0 to size minus one.
    val staff = staffList[index]

    StaffCard(
        Modifier.padding(start = 2.dp, end = 14.dp),
        backgroundColor,
        staff.staffName,
        staff.urlPhoto,
        staff.isSelected,
        StaffSelectAction(onStaffSelected, staff)
    )
}
