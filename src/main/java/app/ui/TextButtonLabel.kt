/*
 * Centered button label whose color is customColor when isCustomColorEnabled is true, otherwise
 * the corporate_text_color resource. The text style comes from AppHelpers.buttonTextStyle().
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R

@Composable
fun TextButtonLabel(
    isCustomColorEnabled: Boolean,
    customColor: Color,
    label: String,
) {
    // Usar customColor si está activo, si no, usar un color por defecto
    val textColor = if (isCustomColorEnabled) customColor else colorResource(R.color.corporate_text_color)
    Text(
        text = label,
        color = textColor,
        textAlign = TextAlign.Center,
        style = AppHelpers.buttonTextStyle()
    )
}
