/*
 * A click handler that reports a staff member's id and current isSelected value; it does not
 * toggle the value, so onStaffSelected decides what changes.
 */
package app.booking.services

import com.zalnerix.common.entities.uimodel.services.StaffUI

class StaffSelectAction(
    val onStaffSelected: (String, Boolean) -> Unit,
    val staff: StaffUI
) : () -> Unit {
    override operator fun invoke() {
        onStaffSelected(staff.idStaff, staff.isSelected)
    }
}
