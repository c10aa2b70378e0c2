/*
 * A thin wrapper over Compose's Image; the null content description marks the picture as
 * decorative for accessibility services.
 */
package images

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** A picture from [painter], with no description. */
@Composable
fun PainterImage(modifier: Modifier = Modifier, painter: Painter) {
    Image(painter = painter, contentDescription = null, modifier = modifier)
}
