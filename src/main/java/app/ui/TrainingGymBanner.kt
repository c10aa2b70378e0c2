/*
 * Shows a centered banner image when a string resource reads as true; otherwise the box stays
 * empty but keeps its full width and bottom padding.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.Zaltalin.TgApp.R

@Composable
fun TrainingGymBanner(modifier: Modifier = Modifier) {
    val context: Context = LocalContext.current
    Box(
        modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.distance_label_zalnerix)),
        contentAlignment = Alignment.Center
    ) {
        // The string resource holds a "true"/"false" flag for showing the banner
        val showBanner = context.getString(R.string.app_zalnerix).toBoolean()
        // toBoolean yields true only for "true" in any letter case, so any other text hides the
        // image.
        if (showBanner) {
            // contentDescription is null, so accessibility services treat the image as decorative.
            Image(
                painter = painterResource(R.drawable.zalnerix),
                contentDescription = null
            )
        }
    }
}
