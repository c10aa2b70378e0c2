/*
 * Draws one history row that expands when tapped. The top row holds the icon, the title with the
 * date under it, and the points at the right end. Extra lines appear under the row only while it
 * is expanded and only when they have content.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One movement of the points history: icon, title, date and points; a tap shows its description
 * and the trainer who gave the points, and hides them again.
 */
@Composable
fun ExpandableItem(
    title: String,
    date: String,
    points: String,
    description: String,
    trainerName: String?,
    icon: Painter,
) {
    // Each item keeps its own expanded flag, starting collapsed.
    var expanded by remember { mutableStateOf(false) }
    // clickable comes before padding, so the padding area also responds to taps. Each tap flips
    // the flag.
    Column(modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(16.dp, 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
            // Weight 1f makes the title column take the spare width, which pushes the points to
            // the right edge.
            Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                Text(text = title, fontWeight = FontWeight.Medium)
                Text(text = date)
            }
            Text(text = points, fontWeight = FontWeight.Bold)
        }
        if (expanded) {
            // An empty description or a null or blank trainer name is skipped. With both missing,
            // expanding the row shows nothing more.
            if (description.isNotEmpty()) Text(text = description, modifier = Modifier.padding(top = 8.dp))
            if (!trainerName.isNullOrBlank()) Text(text = trainerName, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
