package buttons

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.ui.ButtonWithTextIconContent

/** A text-only action: [icon] and [text] in [color], no background (the notifications' "mark all as read"). */
@Composable
fun TextActionButton(
    text: String,
    icon: Painter? = null,
    modifier: Modifier = Modifier,
    color: Color,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        ButtonWithTextIconContent(icon = icon, useCustomColor = true, customColor = color, label = text)
    }
}
