package images

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A picture of the device ([model], a content or file uri), decoded [scale] times smaller than its
 * own size (BitmapFactory's sample size); nothing shows until it is read, or if it can't be.
 */
@Composable
fun UriImage(
    modifier: Modifier = Modifier,
    model: Uri,
    scale: Int,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String?
) {
    val context = LocalContext.current
    val bitmap by produceState<ImageBitmap?>(null, model, scale) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.openInputStream(model)?.use {
                    BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = scale })
                }?.asImageBitmap()
            }.getOrNull()
        }
    }
    bitmap?.let {
        Image(bitmap = it, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    }
}
