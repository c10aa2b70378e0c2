/*
 * Fetches a dynamic QR image through QrDynamicRepository and publishes it as a Compose ImageBitmap
 * in uiState. The network call runs on the IO dispatcher and the Base64 and bitmap decoding runs
 * on the Default dispatcher, both inside viewModelScope. Each call replaces the whole state: first
 * with a loading state, then with the decoded QR or an error flag.
 */
package app.qr2

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.qr.QrDynamicRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetQrAuthDynamicViewModel(
    settingsRepository: SettingsRepository,
    private val qrDynamicRepository: QrDynamicRepository,
) : QrBaseViewModel(settingsRepository.customAppRepository) {

    private val mutableUiState: MutableStateFlow<QrAuthDynamicUiState> =
        MutableStateFlow(QrAuthDynamicUiState())
    override val uiState: StateFlow<QrAuthDynamicUiState> = mutableUiState.asStateFlow()

    override fun requestQrDynamic() {
        // The state is set before the coroutine starts, so the loading state shows at once and any
        // QR shown earlier is dropped.
        mutableUiState.value = QrAuthDynamicUiState(loading = true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                qrDynamicRepository.getQrDynamic()
            }

            if (result is Result.Success) {
                // The QR image arrives as a Base64-encoded bitmap
                val resultQrBitmap: ImageBitmap? = withContext(Dispatchers.Default) {
                    // The Base64 text is decoded into raw image bytes, and BitmapFactory then
                    // turns those bytes into a bitmap.
                    val imageAsBytes: ByteArray = Base64.decode(result.data, Base64.DEFAULT)
                    val bmp =
                        BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
                    bmp.asImageBitmap()
                }
                mutableUiState.value = QrAuthDynamicUiState(qr = resultQrBitmap)
            } else if (result is Result.Failure) {
                // On failure the state carries only the error flag, so loading is cleared and no
                // QR is shown.
                mutableUiState.value = QrAuthDynamicUiState(showError = true)
            }
        }
    }
}
