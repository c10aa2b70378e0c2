/*
 * Toggles one professional in the pending ids and republishes the filtered slots.
 */
package app.services.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.services.viewmodel.BookServiceViewModel.DetailServiceUiState

internal suspend fun BookServiceViewModel.updateSelectedProfessional(
    selected: Boolean,
    professionalId: String,
) {
    // The flag is the professional's current state, so true removes them and false adds them.
    if (selected) {
        pendingIds.remove(professionalId)
    } else {
        pendingIds.add(professionalId)
    }

    val uiStateUpdated = withContext(Dispatchers.Default) {
        filterSlotsInTime()
    }
    mutableDetailState.value = DetailServiceUiState(
        slotAndProfessionals = uiStateUpdated,
    )
}
