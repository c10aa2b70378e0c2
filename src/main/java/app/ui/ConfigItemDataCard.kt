package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.ConfigItemData

/**
 * The progress card of a ConfigItemData, drawn as the app's ConfigItemCard: the start message (the
 * end message once the bar is full) with the percentage, the tasks done, the bar in [color].
 */
@Composable
fun ConfigItemCard(
    configItemData: ConfigItemData,
    padding: Modifier = Modifier,
    color: Color,
    onClickCard: () -> Unit
) = ConfigItemCard(
    ConfigItemCard(
        title = if (configItemData.progressBar >= 1F) configItemData.endMessage else configItemData.startMessage,
        infoCount = configItemData.topStatusPercentage.takeIf { configItemData.showTopStatusPercentage },
        infoAction = configItemData.topStatusWithPercentage,
        isEnablePercentage = true,
        percent = configItemData.progressBar
    ),
    padding, color, onClickCard
)
