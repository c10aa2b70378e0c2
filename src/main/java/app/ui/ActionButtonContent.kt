/*
 * Renders a Material Button whose only content is the label, with backgroundColor set through
 * ButtonDefaults.buttonColors and clicks forwarded to onClick.
 */
package app.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ActionButtonContent(
    modifier: Modifier = Modifier,
    label: String,
    icon: Painter?,
    textColor: Color,
    backgroundColor: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
   Button(
       onClick = onClick,
       modifier = modifier,
       enabled = enabled,
       colors = ButtonDefaults.buttonColors(
           backgroundColor = backgroundColor
       )
   ) {
       // The explicit color overrides the button's content colour, so the label keeps textColor
       // even when enabled is false.
       Text(text = label, color = textColor)
   }
}
