/*
 * Draws a ColoredButton whose colors come from the caller for ENABLED, or from color resources for
 * DISABLED and CANCEL.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.button.ColoredButton
import com.Zaltalin.TgApp.R

@Composable
fun TextButton(
    textButton: String,
    state: ButtonState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean = true
){
    // Define colors based on button state
    val (background, text) = when (state) {
        ButtonState.ENABLED -> backgroundColor to contentColor
        // DISABLED ignores the passed colors, but enabled is a separate flag, so a DISABLED button
        // can still be clickable.
        ButtonState.DISABLED -> colorResource(R.color.corporate_text_color) to colorResource(R.color.text_gray_4)
        ButtonState.CANCEL -> colorResource(R.color.background_booking_button_cancel) to colorResource(R.color.white)
    }
    // A null onClick still gives a click handler, which does nothing because of the safe call.
    ColoredButton(
        text = textButton,
        enabled = enabled,
        modifier = modifier,
        onClick = {
            onClick?.invoke()
                  },
        backgroundColor = background,
        contentColor = text
    )
}
