/*
 * Draws a single-line row of an optional icon and a label, for use inside a RowScope such as a
 * button's content lambda. One colour tints both the icon and the label: customColor, or the
 * gray_tint_icon resource. A label too long for one line is cut with an ellipsis.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.Zaltalin.TgApp.R
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ButtonWithIconContent(
    icon: Painter?,
    useCustomColor: Boolean,
    customColor: Color,
    label: String
) {
    // colorResource is only read when useCustomColor is false, and customColor is ignored in that
    // case.
    val color = if (useCustomColor) customColor else colorResource(R.color.gray_tint_icon)
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon nothing is drawn here, so the label gets the row's whole width.
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = color
            )
        }
        // Row gives this Text the width left after the 24dp icon, so fillMaxWidth plus Center
        // centres the label in the space to the icon's right.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            color = color,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
