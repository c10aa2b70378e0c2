package app.ads.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.D

@Composable
internal fun TitleText(text: String) {
    // Style comes from D(), shared by every TitleText call.
    Text(text = text, style = D())
}
