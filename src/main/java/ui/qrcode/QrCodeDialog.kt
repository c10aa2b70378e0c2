/*
 * Shows a white dialog presenting a QR code image with a caption. showQrCodeDialog draws nothing
 * unless showDialog is true; otherwise it opens a Dialog whose dismiss request and top-bar close
 * button both call onDismiss. qrCodeContent lays out the bar, a bordered square frame for the
 * bitmap, and a centred caption below it.
 */
package ui.qrcode

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.Zaltalin.TgApp.R
import app.ui.ToolbarConfig
import app.ui.TopBar
import theme.Paragraph1Bold

@Composable
fun showQrCodeDialog(
    showDialog: Boolean = false,
    qrBitmap: ImageBitmap? = null,
    onDismiss: () -> Unit
) {
    // Visibility is owned by the caller: onDismiss does not hide the dialog by itself, so the
    // caller must pass showDialog = false.
    if (showDialog) {
        // Default DialogProperties are used, so a back press or a tap outside the dialog is routed
        // to onDismissRequest.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(),
            content = {
                qrCodeContent(onDismiss, qrBitmap)
            }
        )
    }
}

@Composable
fun qrCodeContent(
    onDismiss: () -> Unit,
    qrBitmap: ImageBitmap? = null
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Zero elevation keeps the bar flat against the white background. Its close action is the
        // same onDismiss used by the dialog.
        TopBar(
            toolbarConfig = ToolbarConfig(
                titleText = stringResource(R.string.txt_code_qr),
                isClose = true,
                onClickClose = onDismiss,
                colorComponent = colorResource(R.color.white)
            ),
            elevation = 0.dp
        )
        // The 76dp top padding places the frame well below the bar. The separate horizontal
        // padding call adds 16dp on each side.
        Column(
            modifier = Modifier
                .padding(top = 76.dp)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Framed area holding the QR image, left empty until a bitmap is available
            Box(
                modifier = Modifier
                    .size(172.dp)
                    .border(
                        BorderStroke(1.dp, colorResource(R.color.gray_tint_icon)),
                        RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The image is 140dp inside the 172dp frame, which leaves (172 - 140) / 2 = 16dp
                // of margin to the border on each side. Crop fills that square and trims the edges
                // of a non-square bitmap.
                if (qrBitmap != null) {
                    Image(
                        bitmap = qrBitmap,
                        contentDescription = null,
                        modifier = Modifier.size(140.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The caption spans the full width and is centred, 32dp below the frame.
            Text(
                text = stringResource(R.string.txt_code_qr_used),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                style = Paragraph1Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
