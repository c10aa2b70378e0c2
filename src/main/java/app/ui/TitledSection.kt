/*
 * Lays out a titled block: a title line in the medium18 style with 16 dp side padding and 24 dp
 * above it, then the caller's content placed below it in the same Column.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp

@Composable
fun TitledSection(modifier: Modifier = Modifier, title: String, content: @Composable () -> Unit) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            style = TextAndPhotoHelpers.medium18()
        )
        content()
    }
}
