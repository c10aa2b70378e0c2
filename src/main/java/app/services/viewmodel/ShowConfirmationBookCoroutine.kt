/*
 * Remembers the tapped slot as selectedSlot, which later booking error events reuse, and asks the
 * UI to confirm the booking.
 */
package app.services.viewmodel

import com.zalnerix.common.entities.uimodel.services.SlotInTime
import app.services.viewmodel.BookServiceViewModel.DetailServiceUiEvent

fun BookServiceViewModel.showConfirmationBook(slot: SlotInTime) {
    selectedSlot = slot
    mutableEventState.value = DetailServiceUiEvent(
        showConfirmationBook = true,
        slotService = slot,
    )
}
