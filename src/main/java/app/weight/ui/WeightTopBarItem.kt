package app.weight.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import com.Zaltalin.TgApp.R

/**
 * The left icon goes back. The right icon opens settings, wired through the onClickWallet slot.
 */
class WeightTopBarItem(
    private val onBackClick: () -> Unit,
    private val onSettingsClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope receiver is not used.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        HeaderAssistant(
            headerAssistantConfig = HeaderAssistantConfig(
                iconLeft = R.drawable.ic_arrow_left_back,
                iconRight = R.drawable.ic_configuration,
                onClickLeftIcon = onBackClick,
                onClickWallet = onSettingsClick
            )
        )
    }
}
