/*
 * Draws a clickable row with a 24dp icon and text filling the rest. The enabled flag switches the
 * icon tint and the text style, and a disabled row also ignores clicks.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun IconButton(
    painter: Painter,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The whole row is the click target, so tapping either the icon or the text calls onClick.
    Row(
        modifier = Modifier.clickable(enabled = enabled, onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Enabled uses gray_tint_icon and disabled uses lightGrayButton. ButtonContent is the
        // opposite: there gray_tint_icon marks the disabled state.
        val contentColor: Color = colorResource(
            if (enabled) R.color.gray_tint_icon else R.color.lightGrayButton
        )

        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .size(24.dp),
            tint = contentColor
        )

        // Disabled text switches from medium16 to regular14, so the text size changes with the
        // state.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            style = if (enabled) TextAndPhotoHelpers.medium16() else TextAndPhotoHelpers.regular14()
        )
    }
}
