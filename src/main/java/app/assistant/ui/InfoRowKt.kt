/*
 * Renders one labelled value: a tinted 16dp icon beside a label stacked over its value, followed
 * by a 2dp gap below.
 */
package app.assistant.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp

/**
 * modifier is applied only to the outer column, and color only tints the icon, while both texts
 * keep the colours of their styles.
 */
@Composable
fun InfoRow(
    modifier: Modifier = Modifier,
    label: String,
    icon: Painter,
    info: String,
    color: Color
) {
    Column(modifier) {
        Row {
            // 8dp on each side plus the 16dp size reserve 32dp before the text. The 1dp top
            // padding nudges the icon down against the label's first line.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(top = 1.dp)
                    .size(16.dp),
                tint = color
            )
            Column {
                Text(text = label, style = TextAndPhotoHelpers.regular14())
                Spacer(modifier = Modifier.height(2.dp))
                Text(text = info, style = TextAndPhotoHelpers.medium14())
            }
        }
        // This trailing gap sits below the whole row, so stacked InfoRows are spaced 2dp apart
        // unless the caller's modifier adds more.
        Spacer(modifier = Modifier.height(2.dp))
    }
}
