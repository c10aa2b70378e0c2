package app.ui

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The spinner a screen shows while it loads, in the screen's main [color]. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, color: Color) {
    CircularProgressIndicator(modifier = modifier, color = color)
}
