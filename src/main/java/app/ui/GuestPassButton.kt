/*
 * Draws a Material button in the given colours. Its content is an optional 20dp icon, then the
 * text padded 4dp above and below. Width and placement come from the caller's modifier.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A full-width button with an icon before its text (share the member's link). */
@Composable
fun GuestPassButton(
    icon: Painter? = null,
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor),
    ) {
        // Without an icon, the spacer is dropped too, so the text starts at the button's edge.
        icon?.let {
            Icon(painter = it, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
        // The text has no colour of its own, so it takes contentColor from the button colours.
        Text(text = text, modifier = Modifier.padding(vertical = 4.dp))
    }
}
