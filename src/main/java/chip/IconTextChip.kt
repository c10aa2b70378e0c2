/*
 * Draws a compact pill: a white background with 16 dp rounded corners, padded around a vertically
 * centred row of a 16 dp icon and its text.
 */
package chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A small white chip with an icon and a text, laid over an image. */
@Composable
fun IconTextChip(icon: Painter, text: String) {
    // The background comes before the padding in the chain, so the white fill spans the padding as
    // well as the content.
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative and has no content description, so screen readers announce only
        // the text.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(16.dp))
        Text(text = text, modifier = Modifier.padding(start = 6.dp))
    }
}
