/*
 * Holds two fixed lazy-list item bodies: a section title and a message for a section with no
 * content, both padded 16dp at the sides and styled by shared text helpers.
 */
package app.video.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

object DalvoTixItems {

    /**
     * The 24dp above and 8dp below keep the title apart from what precedes it and close to what
     * follows.
     */
    val titleItemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            text = stringResource(R.string.txt_virtual_classes_title),
            style = TextAndPhotoHelpers.medium18()
        )
    }

    /**
     * Unlike the title, it has no top padding, leaving 0dp above and 24dp below.
     */
    val emptyItemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            ),
            text = stringResource(R.string.txt_not_content_virtual_classes),
            style = TextAndPhotoHelpers.regular16()
        )
    }

}
