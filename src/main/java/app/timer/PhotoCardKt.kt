/*
 * Builds a clickable card that splits its width between a cropped photo on the left and
 * caller-supplied content on the right. The single isDisabled flag both switches off the card's
 * click handling and draws a dimming overlay on top, because the overlay comes after the row
 * inside the card.
 */
package app.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import app.cardui.ClickableCard
import images.RemoteImage
import com.Zaltalin.TgApp.R

@Composable
fun PhotoCard(
    modifier: Modifier = Modifier,
    photo: Any,
    onClickCard: () -> Unit,
    isDisabled: Boolean = false,
    compact: Boolean = false,
    content: @Composable () -> Unit,
) = ClickableCard(
    modifier = modifier,
    enabled = !isDisabled,
    onClick = onClickCard,
) {
    // The two weights always add up to 10, so compact gives the photo 30% of the width and the
    // content 70%, against 35% and 65% otherwise.
    Row(Modifier.fillMaxSize()) {
        // The photo slot spans the full row height over a gray background, and Crop scales the
        // image to cover the slot, trimming whatever overflows.
        RemoteImage(
            modifier = Modifier
                .weight(if (compact) 3F else 3.5F)
                .fillMaxHeight()
                .background(colorResource(id = R.color.gray)),
            model = photo,
            4,
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )
        Box(
            Modifier
                .weight(if (compact) 7F else 6.5F)
                .fillMaxHeight()
        ) {
            // Caller content gets the remaining width and full height but no padding or alignment
            // of its own.
            content.invoke()
        }
    }
    // Translucent overlay drawn over the whole card while it is disabled
    if (isDisabled) Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(0.8F)
            .background(colorResource(id = R.color.gray_overlay_replace_training_elements))
            .clickable(
                enabled = false,
                onClick = {}
            )
    )
}
