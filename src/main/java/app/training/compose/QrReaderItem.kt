/*
 * Returns a lazy-list item lambda that draws a wallet-mode header whose left icon appears only
 * when the member's custom permission reports isActiveQrReader as true. Its icon click runs
 * onClick through a remembered zeroArgAction wrapper.
 */
package app.training.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.Zaltalin.TgApp.R
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import viewmodel.ViewModelHolder

fun qrReaderItem(
    repository: ViewModelHolder,
    color: Color,
    onClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val icon = if (
        repository.repository.memberSettings
            .customMemberPermission()
            ?.isActiveQrReader == true
    ) {
        R.drawable.ic_qr
    } else {
        // A null permission, or a flag that is false or null, ends here, so no left icon is drawn.
        null
    }

    HeaderAssistant(
        config = HeaderAssistantConfig(
            iconLeft = icon,
            isWallet = true,
            walletActive = true,
            customColor = color,
            onClickLeftIcon = remember(onClick) { zeroArgAction(onClick) }
        )
    )
}
