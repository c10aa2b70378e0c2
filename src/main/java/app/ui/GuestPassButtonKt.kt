/*
 * Draws full-width, rounded, elevated Material buttons. guestPassButton forwards its arguments to
 * drawButtonContent, which sets the Button's shape, elevation and enabled and disabled colors. It
 * then hands the icon, text, text color and style to ButtonContent for the inner layout.
 */
package app.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun drawButtonContent(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter? = null,
    backgroundColor: Color,
    textColor: Color,
    enabled: Boolean = true,
    // The text turns gray while the button is disabled.
    textStyle: TextStyle = androidx.fragment.app.AppHelpers.buttonTextStyle().copy(
        color = if (enabled) Color.White else colorResource(id = R.color.gray_tint_icon)
    ),
    onClick: () -> Unit,
) {
    // The white background sits outside the Button, so the area behind its rounded 5dp corners is
    // white. When enabled is false the Button ignores clicks and fills with corporate_text_color
    // instead of backgroundColor.
    Button(
        modifier = modifier.background(Color.White).fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(5.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 3.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = colorResource(id = R.color.corporate_text_color)
        ),
        content = {
            ButtonContent(
                icon = painter,
                text = text,
                color = textColor,
                textStyle = textStyle,
                enabled = enabled
            )
        }
    )
}
@Composable
fun guestPassButton(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter? = null,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
) {
    // enabled and textStyle keep their defaults, so this button is always enabled and its text
    // style is built with enabled = true.
    drawButtonContent(
        backgroundColor = backgroundColor,
        textColor = textColor,
        onClick = onClick,
        modifier = modifier,
        text = text,
        painter = painter
    )
}
