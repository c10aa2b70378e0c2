package app.ads.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.K

@Composable
internal fun SubtitleText(text: String) {
    // Style comes from K(), shared by every SubtitleText call.
    Text(text = text, style = K())
}
