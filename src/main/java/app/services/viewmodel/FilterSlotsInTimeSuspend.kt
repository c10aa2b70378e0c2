/*
 * Narrows the loaded slots to the professionals the user has picked and marks those professionals
 * as selected.
 */
package app.services.viewmodel

import com.zalnerix.common.entities.uimodel.services.SlotsAndProfessionals

fun BookServiceViewModel.filterSlotsInTime(): SlotsAndProfessionals {
    // A missing result is treated as two empty lists.
    val slotsAndProfessionals = slotsAndProfessionals ?: SlotsAndProfessionals(listOf(), listOf())
    // With no picks, the slots and professionals come back with their selection flags unchanged.
    if (pendingIds.isEmpty()) {
        return slotsAndProfessionals
    }

    val slotsFiltered = slotsAndProfessionals.slotsInTime.filter { pendingIds.contains(it.idStaff) }

    val professionals = slotsAndProfessionals.professionals
        .map { professional ->
            professional.copy(
                isSelected = pendingIds.contains(professional.idStaff),
            )
        }
    // When no slot belongs to the selected professionals, all slots are kept
    return SlotsAndProfessionals(
        slotsInTime = slotsFiltered.ifEmpty { slotsAndProfessionals.slotsInTime },
        professionals = professionals,
    )
}
