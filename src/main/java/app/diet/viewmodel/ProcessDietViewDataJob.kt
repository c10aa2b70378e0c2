/*
 * Shows a diet day already fetched, or asks for consent when the day demands it.
 */
package app.diet.viewmodel

import com.zalnerix.common.entities.api.diet.DietViewData

class ProcessDietViewDataJob(private val data: DietViewData, private val viewModel: DietViewModel) {

    fun run() {
        when {
            // When consent is asked for, menuDiet keeps its old value.
            data.requestLOPD -> viewModel.onLOPDSigned.value = true
            else -> {
                viewModel.dietRepository.menuDiet = data.menuDiet
                viewModel.onMemberDietLoaded.value = data
            }
        }
    }
}
