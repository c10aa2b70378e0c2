/*
 * Provides one composable: a Material button with background and content colours taken from its
 * arguments, holding an icon, an 8 dp gap and a text.
 */
package com.google.android.gms.internal.measurement

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The app's button with an icon before its text. */
object ButtonsWithIcon {

    /** A filled button in [backgroundColor] with [icon] (tinted [iconTint], or the text colour) before [text]. */
    @Composable
    fun ButtonWithIcon(
        backgroundColor: Color,
        textColor: Color,
        modifier: Modifier,
        icon: Painter,
        iconTint: Color?,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean,
    ) {
        // contentColor becomes the default colour of the content, so the Text needs no colour of
        // its own. When enabled is false, the button uses the disabled colours from
        // ButtonDefaults.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = textColor),
        ) {
            // A null iconTint falls back to textColor, so the icon matches the label. It has no
            // content description, since the text names the action.
            Icon(painter = icon, contentDescription = null, tint = iconTint ?: textColor)
            Spacer(Modifier.width(8.dp))
            Text(text = text)
        }
    }
}
