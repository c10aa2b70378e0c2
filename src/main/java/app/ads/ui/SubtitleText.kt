package app.ads.ui

import androidx.compose.ui.platform.r2_2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SubtitleText(text: String) {
    // Style comes from r2_2.K(), shared by every SubtitleText call.
    Text(text = text, style = r2_2.K())
}
