package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import androidx.compose.ui.platform.TextAndPhotoHelpers
import app.cardui.ClickableCard
import com.Zaltalin.TgApp.R
import theme.headerSubtitleStyle

/**
 * imageUrl is passed straight to AsyncImage as its model.
 */
@Composable
fun PhotoHeader(
    imageUrl: Any?,
    title: String,
    supportingText: String,
    modifier: Modifier = Modifier
) {
    // The card is disabled and its action does nothing, so the header is display-only.
    ClickableCard(
        onClick = NoOpAction,  // ← always no-op
        enabled = false,
        modifier = modifier.height(195.dp)
    ) {
        Box {
            // The image is cropped to fill the whole 195 dp card behind the text; until it comes
            // (or when there is none) a dark placeholder colour shows under the white text.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().background(colorResource(R.color.darkButton)),
                contentScale = ContentScale.Crop
            )
            // Bottom arrangement pins the title and subtitle to the lower edge of the photo. Both
            // are drawn in white over it.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ) {
                Text(
                    title,
                    Modifier.padding(horizontal = 16.dp),
                    style = TextAndPhotoHelpers.bold20().copy(color = colorResource(R.color.white))
                )
                Text(
                    supportingText,
                    Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    style = TextAndPhotoHelpers.regular16().copy(color = colorResource(R.color.white))
                )
            }
        }
    }
}
