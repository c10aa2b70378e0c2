/*
 * Screen state holding an optional QR bitmap plus loading and error flags.
 */
package app.qr2

import androidx.compose.ui.graphics.ImageBitmap

data class QrAuthDynamicUiState(
    val qr: ImageBitmap? = null,
    val loading: Boolean = false,
    val showError: Boolean = false,
)
