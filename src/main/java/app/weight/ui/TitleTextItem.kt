/*
 * Builds a lazy-list item lambda that shows the given text as a title with 16dp padding and the
 * medium18 style.
 */
package app.weight.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp

/**
 * Returns a lambda instead of drawing anything, so a caller can pass it straight to a lazy list
 * item.
 */
fun TitleTextItem(text: String): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = text,
        modifier = Modifier.padding(16.dp),
        style = TextAndPhotoHelpers.medium18()
    )
}
