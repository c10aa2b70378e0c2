/*
 * Draws the screen's header: a full-width, 204dp, cropped photo from the booking action with a row
 * of badges overlaid at its bottom edge. The premium badge appears only when the activity is
 * flagged premium, and the credits badge only for a positive credit amount. With no activity data,
 * the photo stands alone.
 */
package app.booking.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.nav.NavDetailsServicesActivityArgs
import app.services.viewmodel.UiState
import chip.IconTextChip
import com.Zaltalin.TgApp.R
import images.RemoteImage

@Composable
fun LazyItemScope.TrainerHeader(
    staffItem: NavDetailsServicesActivityArgs,
    scheduleState: State<UiState>
) {
    // The Box lets the badge row be placed over the image with align rather than below it.
    Box(modifier = Modifier) {
        RemoteImage(
            Modifier.fillMaxWidth().height(204.dp),
            staffItem.bookingAction.urlPhoto,
            5,
            ContentScale.Crop,
            contentDescription = null
        )

        // Premium and credits badges drawn over the bottom of the header image
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val externalActivityData = scheduleState.value.externalActivityData
            // A null activity or a null flag counts as not premium.
            if (externalActivityData?.isPremiun == true) {
                IconTextChip(
                    icon = painterResource(R.drawable.ic_premium),
                    text = stringResource(R.string.txt_service_premium)
                )
            }

            (externalActivityData?.amountCredits ?: 0).takeIf { credits -> credits > 0 }?.let { credits ->
                Spacer(modifier = Modifier.width(16.dp))
                // Null credits become 0 and hide the chip, while 3 credits render the
                // txt_num_credits text with "3". Under SpaceBetween the spacer sits between the
                // two chips, or at the start when premium is absent, which pushes the credits chip
                // to the right edge.
                IconTextChip(
                    icon = painterResource(R.drawable.ic_wallet),
                    text = stringResource(
                        R.string.txt_num_credits,
                        credits.toString()
                    )
                )
            }
        }
    }
}
