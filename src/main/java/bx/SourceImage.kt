package bx

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import images.NetworkImage

/** A picture from [source]: an address, a file's uri or a resource. */
@Composable
fun SourceImage(modifier: Modifier = Modifier, source: Any?, contentScale: ContentScale = ContentScale.Fit) {
    NetworkImage(modifier = modifier, model = source, contentScale = contentScale)
}
