/*
 * Holds a rewards card's content in ItemCardConfig, and ConfigItemCard draws it. Text sits on the
 * left and an optional 64dp image on the right. Each optional part is skipped when its value is
 * missing.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardui.ClickableCard

/** A card of the rewards home: its title, a value (the points) or a button, and an image. */
data class ItemCardConfig(
    val title: String = "",
    val value: String? = null,
    val textButton: String? = null,
    @DrawableRes val image: Int? = null,
    val showButton: Boolean = false,
)

/** The card; a tap anywhere on it runs onClickCard. */
@Composable
fun ConfigItemCard(
    config: ItemCardConfig,
    modifier: Modifier = Modifier,
    color: Color,
    onClickCard: () -> Unit,
) {
    ClickableCard(modifier, { onClickCard() }) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = config.title, fontSize = 16.sp)
                // A null value leaves no gap, so the title is followed directly by the button
                // text, if any.
                config.value?.let { Text(text = it, color = color, fontSize = 28.sp, fontWeight = FontWeight.Bold) }
                // The button text shows only when showButton is true and textButton is not null.
                // With showButton true and no text, nothing is drawn.
                if (config.showButton) {
                    config.textButton?.let {
                        Text(text = it, color = color, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
                    }
                }
            }
            // Without an image, the weighted text column takes the whole row.
            config.image?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(64.dp)) }
        }
    }
}
