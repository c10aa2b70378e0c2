package app.qr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.qr2.QrData
import com.Zaltalin.TgApp.R

/**
 * The QR screen of a center that lets the member read QR codes: the member's dynamic access QR
 * above, the reader below. A read code goes on through navigateAction. timeMillis is when the QR
 * screen opened.
 */
@Composable
fun QrListScreen(
    timeMillis: Long,
    navigateAction: (QrData) -> Unit,
    closeActivity: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
    ) {
        IconButton(onClick = closeActivity) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
        }
        QrCodeView()
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            QrScanScreen(navToQrActionStrategyScreen = navigateAction)
        }
    }
}
