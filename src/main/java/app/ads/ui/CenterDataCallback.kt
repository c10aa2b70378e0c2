/*
 * Handles a picked center: stores it as the view model's selected center and publishes a new
 * centers UI state carrying the current lists.
 */
package app.ads.ui

import com.zalnerix.common.entities.api.CentersData
import app.profile.progress.SurveyViewModel

class CenterDataCallback(
    private val viewModel: SurveyViewModel
) : Function1<CentersData, Unit> {
    override fun invoke(centerData: CentersData) {
        viewModel.selectedCenter = centerData
        // The lists are read from the view model, so only the selection differs from what it
        // already holds.
        viewModel.uiState.value = SurveyViewModel.CentersUiState(
            centersList = viewModel.centersList,
            filteredCentersList = viewModel.filteredCentersList,
            selectedCenter = centerData
        )
    }
}
