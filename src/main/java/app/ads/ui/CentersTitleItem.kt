/*
 * Shows the centers list title as a full-width, left-aligned line in medium 18 style.
 */
package app.ads.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.Zaltalin.TgApp.R

@Composable
internal fun CentersTitleItem() {
    // Top, start and end padding come from dimension resources, but no bottom padding is set. The
    // message item added after the title therefore starts right below it.
    Text(
        text = stringResource(id = R.string.txt_my_centers),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(id = R.dimen.margin_vertical),
                start = dimensionResource(id = R.dimen.margin_left),
                end = dimensionResource(id = R.dimen.margin_right)
            ),
        textAlign = TextAlign.Left,
        style = TextAndPhotoHelpers.medium18()
    )
}
