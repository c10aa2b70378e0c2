/*
 * On creation it launches two coroutines. If the last signed-in Google account already holds the
 * Fit options' permissions, it checks the stored sync device id and requests today's Fit graph,
 * day data and session count, using callbacks that write back into this view model. Those writes
 * reach the screen only when updateState copies the fields into a new State on uiState.
 */
package app.profile.progress

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.zalnerix.common.entities.api.customapp.toProfileTabCustomization
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.health.services.SyncDataFitService
import fit.GoogleFitHelper
import fitsync.SyncDataFitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.Result
import app.repository.SettingsRepository
import weight.CurrentWeightRepository
import java.util.Date

class ProfileProgressViewModel(
    private val context: Context,
    val currentWeightRepository: CurrentWeightRepository,
    private val syncDataFitRepository: SyncDataFitRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Set when device registration fails. It is published only by the next updateState call.
     */
    var errorRequest = false
    val uiState = MutableStateFlow(State())

    val uiStateFlow = uiState.asStateFlow()

    var googleAppFitData = AppFitData()

    var lastWeightData: CurrentWeightData? = null

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch { fetchFitData() }
        viewModelScope.launch { fetchWeightData() }
        GoogleFitHelper()
        // Without these permissions nothing below runs, and uiState keeps its initial State.
        if (GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(this.context),
                GoogleFitHelper.options
            )
        ) {
            val userId = syncDataFitRepository.session.getUserId()
            val deviceIdStore = syncDataFitRepository.deviceIdStore
            val storedDeviceId = deviceIdStore.getDeviceId()
            // A stored device id that does not belong to the current user is discarded and registered again
            if (TextUtils.isEmpty(storedDeviceId) || !storedDeviceId.contains(userId.toString())) {
                // clear() empties the whole preferences file behind the store, not just the device
                // id key.
                deviceIdStore.preferences.edit().clear().apply()
                // Registration starts only when the user id has a non-empty text form.
                if (!TextUtils.isEmpty(userId.toString())) {
                    viewModelScope.launch { registerNewDeviceId() }
                }
            }
            // Each query below gets today's date and a callback holding this view model. The
            // updateState after each one publishes whatever the fields hold at that moment.
            GoogleFitHelper.graph(
                this.context,
                Date(),
                FitDataCallback(this)
            )
            updateState()
            GoogleFitHelper.googleFitDayFitData(
                this.context,
                Date(),
                WeightCallback(this)
            )
            updateState()
            GoogleFitHelper.googleFitDayCard(
                this.context,
                Date(),
                SessionsCountCallback(this)
            )
            updateState()
        }
    }

    /**
     * Rebuilds the whole State from the current fields, with loading false and a default
     * ProfileTabCustomization when there is no custom app profile.
     */
    fun updateState() {
        val state = errorRequest
        val lastWeightData = lastWeightData
        val profile = settingsRepository.customAppStore.customApp?.profile
        val tabProfile = profile?.toProfileTabCustomization()
            ?: ProfileTabCustomization()
        val appFitData = googleAppFitData
        uiState.value = State(
            loading = false,
            errorRequest = state,
            lastWeightData = lastWeightData,
            tabProfile = tabProfile,
            googleAppFitData = appFitData,
        )

    }

    private suspend fun registerNewDeviceId() {
        // The registration call runs on the IO dispatcher, and the when below resumes in
        // viewModelScope.
        var result = withContext(Dispatchers.IO) { syncDataFitRepository.registerDeviceId() }
        when (result) {
            is Result.Success -> {
                // On success, the repository's current device is saved under the store's key and
                // the fit sync service is started.
                val currentDevice = syncDataFitRepository.currentDevice
                val storeDeviceId = syncDataFitRepository.deviceIdStore
                (storeDeviceId.preferences.edit().putString(storeDeviceId.key, currentDevice)).apply()
                SyncDataFitService.start(this.context)
            }
            else -> {
                this.errorRequest = true
            }
        }
    }

    private suspend fun fetchFitData() {

    }

    private suspend fun fetchWeightData() {

    }

    data class State(
        val loading: Boolean = false,
        val errorRequest: Boolean = false,
        val lastWeightData: CurrentWeightData? = null,
        val tabProfile: ProfileTabCustomization? = null,
        val googleAppFitData: AppFitData? = null,
    )
}
