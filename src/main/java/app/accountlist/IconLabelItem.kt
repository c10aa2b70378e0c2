/*
 * Draws one tappable menu entry: a 64 dp row holding a gray 32 dp icon and a label that fills the
 * remaining width, followed by a separator indented 64 dp. The caller's modifier is applied first,
 * then the rounded clip, then clickable, so the ripple is clipped to the 4 dp corners.
 */
package app.accountlist

import androidx.compose.ui.platform.TextAndPhotoHelpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.drawSeparator
import com.Zaltalin.TgApp.R

/**
 * Componente de un elemento con icono y etiqueta
 */
@Composable
fun IconLabelItem(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.height(64.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The paddings count toward the icon's measured size. Vertically, 16 + 32 + 16 gives
            // exactly the 64 dp row height. Horizontally, the 32 dp icon plus a 32 dp end gap
            // takes 64 dp before the label.
            Icon(
                icon,
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(end = 32.dp)
                    .size(32.dp),
                tint = colorResource(id = R.color.gray_icon_center),
            )
            // weight(1f) gives the label whatever width the icon leaves in the Row.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 32.dp)
                    .weight(1f),
                style = TextAndPhotoHelpers.regular12()
            )
        }
        // The 64 dp start inset equals the icon's total width (32 dp icon plus 32 dp end padding),
        // so the separator begins under the label's left edge.
        drawSeparator(modifier = Modifier.padding(start = 64.dp))
    }
}
