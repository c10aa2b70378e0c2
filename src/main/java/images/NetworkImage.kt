package images

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.Zaltalin.TgApp.R

/**
 * An image loaded from [model] (a URL, a resource or a file) with its corners rounded by
 * [cornerRadius] dp; [onError] runs when it can't be loaded. The placeholder picture shows while it
 * loads and when it can't be loaded.
 */
@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    model: Any?,
    cornerRadius: Int = 0,
    contentScale: ContentScale = ContentScale.Fit,
    onError: (() -> Unit)? = null,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null,
) {
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)),
        contentScale = contentScale,
        colorFilter = colorFilter,
        placeholder = painterResource(R.drawable.nofoto),
        error = painterResource(R.drawable.nofoto),
        onError = onError?.let { callback -> { callback() } },
    )
}

/** The same image as [NetworkImage], under the name some screens use. */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    model: Any?,
    cornerRadius: Int = 0,
    contentScale: ContentScale = ContentScale.Fit,
    onError: (() -> Unit)? = null,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null,
) = NetworkImage(modifier, model, cornerRadius, contentScale, onError, colorFilter, contentDescription)
