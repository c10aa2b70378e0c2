/*
 * A Material button whose colours are set by the caller, with its label in the app's shared button
 * text style.
 */
package app.button

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.AppHelpers

/** A filled button: [text] in [contentColor] on [backgroundColor]. */
@Composable
fun ColoredButton(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
) {
    // The disabled colours equal the enabled ones, so disabling changes only whether taps
    // register, not how the button looks.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = backgroundColor,
            disabledContentColor = contentColor,
        ),
    ) {
        Text(text = text, style = AppHelpers.buttonTextStyle())
    }
}
