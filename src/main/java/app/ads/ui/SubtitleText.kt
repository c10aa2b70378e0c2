package app.ads.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
internal fun SubtitleText(text: String) {
    // Style comes from TextAndPhotoHelpers.regular14(), shared by every SubtitleText call.
    Text(text = text, style = TextAndPhotoHelpers.regular14())
}
