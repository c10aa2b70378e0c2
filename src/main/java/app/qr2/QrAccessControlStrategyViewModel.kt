/*
 * Sends the access data from a scanned QR code as soon as the view model is created, and exposes
 * progress as a QrUiState flow. The init coroutine sets loading, parses handle.qrCodeString as
 * QRDataAccessControl JSON, and sends its accessData through the repository on the IO dispatcher.
 * Success sets successRequest, while a parse exception, a null parse result or a repository
 * failure sets showError. resetUI puts the state back to its defaults.
 */
package app.qr2

import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.qr.QrAccessControlRepository
import data.Result
import com.google.gson.Gson
import com.zalnerix.common.entities.api.qr.QRDataAccessControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrAccessControlStrategyViewModel(
    private val handle: QrData,
    settingsRepository: SettingsRepository,
    private val qrAccessControlRepository: QrAccessControlRepository,
) : AppBaseViewModel(settingsRepository.customAppRepository) {

    /**
     * Each update replaces the whole state, so no flag carries over from an earlier state; for
     * example, going from loading to showError clears loading.
     */
    private val uiState = MutableStateFlow(QrUiState())
    val uiStateFlow = uiState.asStateFlow()

    override fun getUiState(): StateFlow<QrUiState> = uiStateFlow

    init {
        viewModelScope.launch {
            uiState.value = QrUiState(loading = true)
            // Malformed QR content is treated as an error below
            val qrData = try {
                Gson().fromJson(
                    handle.qrCodeString,
                    QRDataAccessControl::class.java
                )
            } catch (e: Exception) {
                null
            }

            if (qrData != null) {
                // Only the repository call runs on Dispatchers.IO, and the state updates after it
                // run back in viewModelScope's context.
                when (val response = withContext(Dispatchers.IO) {
                    qrAccessControlRepository.sendQRAccessControl(qrData.accessData)
                }) {
                    is Result.Success -> {
                        uiState.value = QrUiState(successRequest = true)
                    }
                    is Result.Failure -> {
                        uiState.value = QrUiState(showError = true)
                    }
                }
            } else {
                uiState.value = QrUiState(showError = true)
            }
        }
    }

    override fun resetUI() {
        viewModelScope.launch {
            uiState.value = QrUiState()
        }
    }
}
