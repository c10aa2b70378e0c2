/*
 * Fetches a TOTP setup from the booking repository once, when the view model is created. It
 * decodes the setup's base64 PNG QR code into a Compose image and publishes it with the manual
 * code through a state flow. The state starts as loading and then becomes either the image plus
 * code or an error flag.
 */
package torviren.viewmodels

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torviren.repository.BookingRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthInstructionsViewModel(
    private val torviRenRepository: BookingRepository
) : ViewModel() {
    val qrCodeState = MutableStateFlow(AuthInstructionsUiState())
    val qrCodeStateFlow = qrCodeState.asStateFlow()

    init {
        viewModelScope.launch {
            qrCodeState.value = AuthInstructionsUiState(
                loading = true
            )
            getQRAndCodeTOTP()
        }
    }

    private suspend fun getQRAndCodeTOTP() {
        // The repository call runs on the IO dispatcher, and the result comes back on the view
        // model's scope.
        val response = withContext(Dispatchers.IO) {
            torviRenRepository.getTOTP()
        }

        when (response) {
            is Result.Success -> {
                // Base64 and bitmap decoding are CPU work, so they run on the Default dispatcher.
                val qrImage = withContext(Dispatchers.Default) {
                    // The QR code arrives as a PNG data URL; strip the prefix before decoding
                    val imageSource = response.value.qrCode
                        .replace("data:image/png;base64,", "")

                    // Flag 0 is Base64.DEFAULT.
                    val mDecodedByte = Base64.decode(imageSource, 0)
                    val bitmap = BitmapFactory.decodeByteArray(mDecodedByte, 0, mDecodedByte.size)
                    bitmap.asImageBitmap()
                }

                val manualCode = response.value.manualCode

                // Each outcome replaces the whole state, so loading goes back to false without
                // being cleared explicitly.
                qrCodeState.value = AuthInstructionsUiState(
                    qrCode = qrImage,
                    manualCode = manualCode
                )
            }

            is Result.Failure -> {
                // A failure keeps no image or code.
                qrCodeState.value = AuthInstructionsUiState(
                    responseError = true
                )
            }
        }
    }

    data class AuthInstructionsUiState(
        val loading: Boolean = false,
        val qrCode: ImageBitmap? = null,
        val manualCode: String? = null,
        val responseError: Boolean = false,
    )
}
