/*
 * Shows the services no-data text centered in a full-width row with 24dp of padding above and
 * below. As a LazyItemScope extension, it belongs inside lazy list item content.
 */
package app.booking.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
internal fun LazyItemScope.NoDataMessage() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // The regular 14 style is copied with only its color replaced by a resource color, so
        // every other font setting comes from the shared helper.
        Text(
            text = stringResource(R.string.txt_services_msg_nodata),
            modifier = Modifier,
            style = TextAndPhotoHelpers.regular14().copy(
                color = colorResource(R.color.health_status_card_border),
            ),
            textAlign = TextAlign.Center,
        )
    }
}
