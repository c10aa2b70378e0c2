package app.photo

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * A photo from a URL or a drawable ([data]), cropped to fill [modifier], faded in over
 * [crossfadeTenths] tenths of a second; [placeholder] shows while it loads.
 */
@Composable
fun loadPhoto(modifier: Modifier, data: Any, crossfadeTenths: Int, @DrawableRes placeholder: Int?) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(data).crossfade(crossfadeTenths * 100).build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        placeholder = placeholder?.let { painterResource(it) }
    )
}
