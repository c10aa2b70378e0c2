/*
 * Parses a scanned QR string as a JSON object that must have a "qrType" field. A valid code is
 * saved as a QRData in pendingQr, and the state then signals navigation to the action screen. Any
 * parse failure sets showError instead. resetStateUI clears the flags after navigation has been
 * handled.
 */
package app.qr2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainQrReadViewModel(val settingsRepository: SettingsRepository) : ViewModel() {

    data class QrReadUiState(
        val onNavToQrActionScreen: Boolean = false,
        val loading: Boolean = false,
        val showError: Boolean = false,
    )

    val mutableUiState: MutableStateFlow<QrReadUiState> =
        MutableStateFlow(QrReadUiState(loading = false))
    val uiState = mutableUiState.asStateFlow()



    fun processQRCode(qrCodeString: String) {
        viewModelScope.launch {
            try {
                val asJsonObject: JsonObject = JsonParser.parseString(qrCodeString).asJsonObject
                // Text that is not JSON, a JSON value that is not an object, or a missing qrType
                // all throw here and end up in the catch block.
                val qrTypeStr = asJsonObject.get("qrType")?.asString ?: throw Exception()

                // pendingQr is set before the navigation flag, so observers that react to the flag
                // can already read it.
                pendingQr = QRData(qrType = qrTypeStr, qrCodeString = qrCodeString)
                mutableUiState.value = QrReadUiState(onNavToQrActionScreen = true)
            } catch (e: Exception) {
                mutableUiState.value = QrReadUiState(showError = true)
            }
        }
    }

    fun resetStateUI() {
        viewModelScope.launch {
            // showError also goes back to false, because every field is replaced by its default.
            mutableUiState.value = QrReadUiState(onNavToQrActionScreen = false, loading = false)
        }
    }

    var pendingQr: QRData? = null

}
