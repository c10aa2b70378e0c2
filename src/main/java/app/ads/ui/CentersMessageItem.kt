/*
 * Shows the fixed message text of the centers list as a full-width, left-aligned line in medium 14
 * style.
 */
package app.ads.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
internal fun CentersMessageItem() {
    // Only 16 dp of horizontal padding is applied here, so the text itself adds no vertical space
    // between the title and the search field.
    Text(
        text = stringResource(id = R.string.txt_my_centers_message),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Left,
        style = TextAndPhotoHelpers.medium14()
    )
}
