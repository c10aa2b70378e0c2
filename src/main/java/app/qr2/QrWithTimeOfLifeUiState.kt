/*
 * Screen state with an optional QR bitmap, loading and error flags, and a time that defaults to
 * zero.
 */
package app.qr2

import androidx.compose.ui.graphics.ImageBitmap

data class QrWithTimeOfLifeUiState(
    val qr: ImageBitmap? = null,
    val loading: Boolean = false,
    val showError: Boolean = false,
    val time: Long = 0
)
