package app.ads.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
internal fun TitleText(text: String) {
    // Style comes from TextAndPhotoHelpers.bold18(), shared by every TitleText call.
    Text(text = text, style = TextAndPhotoHelpers.bold18())
}
