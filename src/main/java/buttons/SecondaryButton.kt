/*
 * Draws an outlined Material button whose border, content colour and text all use the one given
 * colour, with a 48 dp minimum height.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.AppHelpers
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The outlined secondary button: [text] and border in [color]. */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color,
    enabled: Boolean = true,
) {
    // The Text colour is set explicitly, so the label keeps that colour when disabled instead of
    // the button's disabled content colour. The border also keeps it.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = enabled,
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
    ) {
        Text(text = text, color = color, style = AppHelpers.buttonTextStyle())
    }
}
