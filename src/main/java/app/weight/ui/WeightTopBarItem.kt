package app.weight.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import com.Zaltalin.TgApp.R

/**
 * The left icon goes back. The right icon opens settings.
 */
fun WeightTopBarItem(
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    HeaderAssistant(
        headerAssistantConfig = HeaderAssistantConfig(
            iconLeft = R.drawable.ic_arrow_left_back,
            iconRight = R.drawable.ic_configuration,
            onClickLeftIcon = onBackClick,
            onClickRightIcon = onSettingsClick
        )
    )
}
