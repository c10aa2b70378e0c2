package shop.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import com.Zaltalin.TgApp.R
import shop.navigation.ShopAction

/**
 * The marketplace header: the member's photo, the QR reader (when the center lets the member use
 * it), settings, the wallet (premium or loyalty only) and the link to the center's web store.
 */
@Composable
fun ShopHeader(
    qrReaderActive: Boolean,
    premiumActive: Boolean,
    onActionInTab: (ShopAction) -> Unit
) {
    Column {
        HeaderAssistant(
            HeaderAssistantConfig(
                iconLeft = if (qrReaderActive) R.drawable.ic_qr else null,
                onClickLeftIcon = { onActionInTab(ShopAction.OpenQr) },
                iconRight = R.drawable.ic_configuration,
                onClickRightIcon = { onActionInTab(ShopAction.OpenSettings) },
                isWallet = premiumActive,
                walletActive = premiumActive
            )
        )
        Text(
            text = stringResource(id = R.string.txt_go_to_web_store),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onActionInTab(ShopAction.OpenWebView) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            style = TextAndPhotoHelpers.medium16()
        )
    }
}
