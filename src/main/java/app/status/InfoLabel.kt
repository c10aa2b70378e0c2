/*
 * Draws bold text in a rounded, padded box whose text and tint share one color, falling back to a
 * gray resource.
 */
package app.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import androidx.compose.ui.text.font.FontWeight

@Composable
fun InfoLabel(
    modifier: Modifier = Modifier,
    color: Color? = null,
    text: String,
) {
    // A null color resolves to the gray_6 resource during composition.
    val color = color ?: colorResource(id = R.color.gray_6)
    Row(
        modifier = modifier
            .background(color.copy(alpha = 0.15f), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(
            text = text,
            style = TextAndPhotoHelpers.medium16().copy(fontWeight = FontWeight.Bold),
            color = color
        )
    }
}
