/*
 * Draws a full-screen white panel with a centred progress spinner in the given colour and the
 * message below it, but only when isYou is true; when it is false, the composable emits nothing.
 */
package ui.components

import androidx.compose.ui.platform.TextAndPhotoHelpers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun renderMessage(isYou: Boolean, color: Color, message: String? = null) {
    if (isYou) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            // Centring the column in the box, and its children horizontally, keeps the spinner and
            // text stacked in the middle.
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spinner is indeterminate. The text below falls back to an empty string when
                // message is null, so its padded row still takes space under the spinner.
                CircularProgressIndicator(color = color)
                // Texto del mensaje
                Text(
                    text = message ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.regular12(),
                )
            }
        }
    }
}
