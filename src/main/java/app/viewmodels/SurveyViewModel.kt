package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import app.repository.CentersRepository
import app.repository.SettingsRepository
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The center chooser (CenterSelectScreen): the centers kept on the device, the search among them
 * (SearchCentersAction) and the one picked, saved as the member's center.
 */
class SurveyViewModel(
    val context: Context,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    data class UiState(
        val isLoading: Boolean = false,
        val centersList: CentersDataList = CentersDataList(),
        val centersListFilter: CentersDataList = CentersDataList(),
        val dataCenter: CentersData? = null
    )

    val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState

    var filteredCenters = CentersDataList()
    var selectedCenter: CentersData? = null

    val customApp: CustomAppRepository get() = settingsRepository.customAppRepository

    /** Publishes the centers kept on the device (an unchanged list publishes nothing new). */
    fun getDataCenter() {
        val loginPreferences = centersRepository.loginPreferences
        val centers = CentersDataList()
        loginPreferences.preferences.getString(loginPreferences.centersKey, null)?.let {
            Gson().fromJson(it, CentersDataList::class.java)?.let(centers::addAll)
        }
        mutableUiState.value = mutableUiState.value.copy(centersList = centers, dataCenter = selectedCenter)
    }

    fun updateDataCenter(center: CentersData) {
        selectedCenter = center
        mutableUiState.value = mutableUiState.value.copy(dataCenter = center)
    }

    /** The picked center becomes the member's center; nothing is saved while none is picked. */
    fun saveCenterSelectQR() {
        selectedCenter?.let { centersRepository.saveCenter(it) }
    }
}
