/*
 * Renders a button's inner row: an optional 24dp icon followed by centred text. Both are coloured
 * selectedColor when selected and gray_tint_icon otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@androidx.compose.runtime.Composable
fun RowScope.OutlinedButtonContent(selected: Boolean, selectedColor: androidx.compose.ui.graphics.Color, icon: androidx.compose.ui.graphics.painter.Painter?, text: String) {
  // The row fills the width, so the text's own fillMaxWidth and centre alignment centre it in the
  // space after the icon.
  androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
    // A null icon drops the icon slot entirely, giving the text the full width.
    if (icon != null) {
        // A null contentDescription marks the icon as decorative for accessibility, leaving the
        // text to carry the meaning.
        androidx.compose.material.Icon(painter = icon, contentDescription = null, modifier = androidx.compose.ui.Modifier.size(24.dp), tint = if (selected) selectedColor else colorResource(R.color.gray_tint_icon))
    }

    // Base text style comes from a shared helper that reads it through the composer
    androidx.compose.material.Text(text = text,
  modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(vertical = 8.dp),
  textAlign = androidx.compose.ui.text.style.TextAlign.Center,
  style = androidx.fragment.app.AppHelpers.buttonTextStyle().copy(color = if (!selected) colorResource(R.color.gray_tint_icon) else selectedColor))
  }
}
