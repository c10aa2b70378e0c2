/*
 * Builds the header item of a lazy list by turning its flags and callbacks into one
 * HeaderAssistantConfig and passing it to HeaderAssistant.
 */
package app.center.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.Zaltalin.TgApp.R
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig

internal class CenterActionsItem(
    private val showQrButton: Boolean,
    private val showChangeButton: Boolean,
    private val enabled: Boolean,
    private val onQrClick: () -> Unit,
    private val onChangeClick: () -> Unit,
    private val onOtherClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A false show flag gives a null icon in place of a drawable id. isWallet is fixed to
        // true, and walletActive follows enabled, while the wallet click always goes to
        // onOtherClick.
        HeaderAssistant(
            headerAssistantConfig = HeaderAssistantConfig(
                iconLeft = if (showQrButton) R.drawable.ic_qr else null,
                iconRight = if (showChangeButton) R.drawable.ic_change_center else null,
                isWallet = true,
                walletActive = enabled,
                onClickLeftIcon = onQrClick,
                onClickRightIcon = onChangeClick,
                onClickWallet = onOtherClick
            )
        )
    }
}
