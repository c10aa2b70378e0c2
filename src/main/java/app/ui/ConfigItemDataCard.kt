package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.r2_2
import androidx.compose.ui.unit.dp
import app.cardui.ClickableCard
import ui.ConfigItemData

/**
 * The progress card: the start message with the percentage (the end message once the bar is full),
 * the bar in [color] and the tasks done; a tap runs onClickCard.
 */
@Composable
fun ConfigItemCard(
    configItemData: ConfigItemData,
    padding: Modifier = Modifier,
    color: Color,
    onClickCard: () -> Unit
) {
    ClickableCard(padding, { onClickCard() }) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = if (configItemData.progressBar >= 1F) configItemData.endMessage else configItemData.startMessage, style = r2_2.E())
            if (configItemData.showTopStatusPercentage) {
                Text(text = configItemData.topStatusPercentage, color = color, style = r2_2.v())
            }
            LinearProgressIndicator(
                progress = configItemData.progressBar,
                color = color,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )
            Text(text = configItemData.topStatusWithPercentage, style = r2_2.E())
        }
    }
}
