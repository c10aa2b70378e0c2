package app.ads.ui

import androidx.compose.ui.platform.r2_2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TitleText(text: String) {
    // Style comes from r2_2.D(), shared by every TitleText call.
    Text(text = text, style = r2_2.D())
}
