package app.qr

import androidx.compose.runtime.Composable
import app.qr2.QrData

/**
 * The QR screen of a center without the QR reader: the member's access QR with its time to live.
 * Nothing is read here, so navigateAction is never called. timeMillis is when the QR screen
 * opened.
 */
@Composable
fun QrEmptyScreen(
    timeMillis: Long,
    navigateAction: (QrData) -> Unit,
    closeActivity: () -> Unit
) {
    QrCodeScreen(closeActivity = closeActivity)
}
