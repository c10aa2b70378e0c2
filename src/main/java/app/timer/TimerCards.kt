/*
 * Provides two layout pieces: a titled, tappable card whose caller-given content sits below its
 * header row, and a row that sets a label and its value at opposite edges.
 */
package app.timer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp

/** A titled card; the [icon] (when [showIcon]) and the card itself take taps. */
@Composable
fun SectionCard(
    modifier: Modifier = Modifier,
    color: Color,
    title: String,
    icon: Painter,
    showIcon: Boolean,
    onClickIcon: () -> Unit,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The title's weight fills the width the optional icon leaves, which keeps the icon at
            // the row's end.
            Text(title, Modifier.weight(1f), color = color, style = TextAndPhotoHelpers.medium14())
            // The icon button handles its own taps with onClickIcon, so those taps don't also run
            // the card's onClick. The title also serves as the icon's content description.
            if (showIcon) IconButton(onClick = onClickIcon) { Icon(icon, contentDescription = title, tint = color) }
        }
        content()
    }
}

/** A label on the left, its value on the right. */
@Composable
fun LabelValueRow(modifier: Modifier = Modifier, label: String, value: String) {
    // SpaceBetween puts the label at the start and the value at the end, with any spare width
    // between them.
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value)
    }
}
