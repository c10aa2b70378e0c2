/*
 * Draws a title string given by the caller as one lazy-list item, padded with the general-medium
 * horizontal margin and the vertical margin dimension.
 */
package app.center.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.dimensionResource
import com.Zaltalin.TgApp.R

internal class TitleItem(
    private val title: String,
    private val flags: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Unlike ContactLabelContent, the text comes from the constructor rather than from a
        // string resource, and the left and right padding are the same.
        Text(
            text = title,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.margin_general_medium),
                vertical = dimensionResource(id = R.dimen.margin_vertical)
            ),
            style = TextAndPhotoHelpers.medium18()
        )
    }
}
