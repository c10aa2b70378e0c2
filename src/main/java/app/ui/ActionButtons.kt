package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import androidx.compose.ui.res.colorResource
import com.Zaltalin.TgApp.R

/**
 * A filled button in [primaryColor] with its optional [icon] and [text] in [secondaryColor]; a dark
 * grey one while disabled, so the state shows and the text stays readable.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    text: String,
    enabled: Boolean = true,
    primaryColor: Color,
    secondaryColor: Color,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = primaryColor,
            contentColor = secondaryColor,
            disabledBackgroundColor = colorResource(R.color.gray_4),
        ),
    ) {
        ButtonContent(icon = icon, text = text, color = secondaryColor, textStyle = AppHelpers.buttonTextStyle(), enabled = enabled)
    }
}

/** A button outlined in [primaryColor] with its optional [icon] and [text] in [secondaryColor]. */
@Composable
fun OutlinedActionButton(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    text: String,
    enabled: Boolean = true,
    primaryColor: Color,
    secondaryColor: Color,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(1.dp, primaryColor),
    ) {
        ButtonContent(icon = icon, text = text, color = secondaryColor, textStyle = AppHelpers.buttonTextStyle(), enabled = enabled)
    }
}
