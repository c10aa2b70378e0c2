/*
 * Shows an ad as a full-screen dialog: the ad's photo fills the space above a single action
 * button, and pressing that button passes the ad's id, action and url to onClick. The dialog has
 * no way to close itself; it goes away only when the caller switches display off.
 */
package app.ads.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ads.ActionAds
import app.ui.ActionButton
import com.zalnerix.common.entities.api.ads.AdsData
import images.RemoteImage

/**
 * The center's ad over the diary tab, full screen: its picture and its button. It closes only
 * through the button, which reports the ad's id, action and link.
 */
@Composable
fun ShowAds(
    display: Boolean,
    adsData: AdsData,
    primaryColor: Color,
    primaryTextColor: Color,
    onClick: (id: String, actionAds: ActionAds?, url: String?) -> Unit
) {
    // Nothing is composed while display is false.
    if (!display) return
    // onDismissRequest does nothing and back press and outside taps are turned off, so the button
    // is the only way out; usePlatformDefaultWidth = false lets the surface fill the whole window
    // instead of the platform dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    ) {
        Surface(Modifier.fillMaxSize()) {
            Column {
                // weight(1f) gives the image all the column height that the button does not take,
                // and Crop fills that area, cutting off the photo's edges when its aspect ratio
                // differs.
                RemoteImage(modifier = Modifier.fillMaxWidth().weight(1f), model = adsData.photo, contentScale = ContentScale.Crop)
                // action and url are passed as they are in adsData; onClick's type allows either
                // to be null.
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    text = adsData.ctaText,
                    primaryColor = primaryColor,
                    secondaryColor = primaryTextColor,
                    onClick = { onClick(adsData.id, adsData.action, adsData.url) }
                )
            }
        }
    }
}
