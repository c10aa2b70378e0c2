/*
 * Renders a list-item header whose left icon is a QR code only when showQr is true.
 */
package app.ads.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import com.Zaltalin.TgApp.R

@Composable
fun LazyItemScope.QrCodeItem(showQr: Boolean, onClick: () -> Unit) {
    // When showQr is false the icon is null, yet onClick is still passed along.
    HeaderAssistant(
        headerAssistantConfig = HeaderAssistantConfig(
            iconLeft = if (showQr) R.drawable.ic_qr else null,
            onClickLeftIcon = onClick
        )
    )
}
