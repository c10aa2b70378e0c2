/*
 * Shows a blocking progress overlay while loading is true and emits nothing when it is false. The
 * dialog ignores back presses and outside taps, and its dismiss request is NoOpAction. It
 * therefore closes only when the caller recomposes with loading set to false. Because the platform
 * default width is turned off, the white column can fill the whole window, with the spinner in the
 * given color placed above the text.
 */
package app.ads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.Zaltalin.TgApp.R

// Full-screen, non-dismissable progress dialog with a centered message.
@Composable
fun showMessage(loading: Boolean, text: String, color: Color) {
    if (loading) {
        Dialog(
            onDismissRequest = NoOpAction,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = color)
                // The text is centered with 32 dp at the sides and 8 dp above and below, which
                // keeps it close under the spinner and away from the screen edges.
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 8.dp),
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.regular16()
                )
            }
        }
    }
}
