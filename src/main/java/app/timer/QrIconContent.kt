/*
 * Draws the QR drawable tinted black, and makes it fully transparent when the picker state has QR
 * disabled.
 */
package app.timer

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.Zaltalin.TgApp.R

/**
 * Using alpha 0 keeps the icon in the layout, so the QR button keeps its size whether or not QR is
 * enabled.
 */
@Composable
fun QrIconContent(config: PickerState) {
    Icon(
        painter = painterResource(R.drawable.ic_qr),
        contentDescription = null,
        modifier = Modifier.alpha(if (config.isQrEnabled) 1f else 0f),
        tint = colorResource(R.color.black)
    )
}
