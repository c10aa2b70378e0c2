/*
 * Draws a centred full-screen loading state, or nothing at all while disabled.
 */
package app.ui.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp
import app.ui.LoadingIndicator

/** While [enabled], the whole screen shows the spinner in [color] (a packed Color value) and [message]. */
@Composable
fun renderMessage(enabled: Boolean, color: Long, message: String) {
    if (!enabled) return
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // toULong keeps the Long's bits unchanged, and Color takes them as its own packed value,
        // not as 0xAARRGGBB, so the caller has to pass a value already in that form.
        LoadingIndicator(color = Color(color.toULong()))
        Text(text = message, modifier = Modifier.padding(top = 16.dp), style = TextAndPhotoHelpers.medium14())
    }
}
