/*
 * Fetches a QR that has a time to live and shows it with a live countdown. updateQr stores the
 * result in currentQr, publishes it, and starts a QrCountdownTimer. Each second the timer lowers
 * currentQr.timeToLive and calls updateState. The timer and currentQr are internal so the timer
 * can change them.
 */
package app.qr2

import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.qr.GetQrWithTimeOfLifeRepository
import com.zalnerix.common.entities.api.qr.QrWithTimeOfLife
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetQrWithTimeOfLifeViewModel(
    val settingsRepository: SettingsRepository,
    private val qrRepository: GetQrWithTimeOfLifeRepository,
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<QrWithTimeOfLifeUiState> =
        MutableStateFlow(QrWithTimeOfLifeUiState())
    val uiState: StateFlow<QrWithTimeOfLifeUiState> = mutableUiState.asStateFlow()

    internal var currentQr: QrWithTimeOfLife? = null
    internal var timer: CountDownTimer? = null


    internal fun updateState(
        loading: Boolean = false,
        showError: Boolean = false,
    ) {
        // The Base64 image is decoded again on every call, and so on every timer tick.
        val qr = currentQr?.qrBase64?.let {
            val imageAsBytes: ByteArray = Base64.decode(currentQr?.qrBase64, Base64.DEFAULT)
            val bmp =
                BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
            bmp.asImageBitmap()
        }
        // Shows 0 when no QR has been loaded yet.
        val timeToLve = currentQr?.timeToLive ?: 0
        mutableUiState.value = QrWithTimeOfLifeUiState(
            qr = qr,
            loading = loading,
            showError = showError,
            time = timeToLve,
        )
    }

    internal fun updateQr() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                qrRepository.getQrWithTimeOfLife()
            }
            if (result is Result.Success) {
                currentQr = result.data
                updateState()
                // The old timer is cancelled first, so two timers never count down the same QR at
                // once.
                timer?.cancel()
                // timeToLive is in seconds and the timer takes milliseconds; for example, 30 gives
                // 30000 ms, which means 30 ticks of 1000 ms.
                timer = QrCountdownTimer(result.data.timeToLive * 1000, this@GetQrWithTimeOfLifeViewModel).apply {
                    start()
                }
            } else {
                // currentQr is kept on failure, so the last QR and its time stay visible next to
                // the error.
                updateState(showError = true)
            }
        }
    }

    override fun onCleared() {
        // Stops the ticks, which would otherwise keep writing to this cleared view model.
        timer?.cancel()
        timer = null
        super.onCleared()
    }


}
