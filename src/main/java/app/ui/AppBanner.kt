/*
 * Draws the app's banner image, 32dp high, centred across the full width, with 16dp of space below
 * it.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** The app's brand mark at the foot of the onboarding and set-up screens. */
@Composable
fun AppBanner(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its size and position settings apply before the full
    // width and bottom padding.
    Box(modifier.fillMaxWidth().padding(bottom = 16.dp), contentAlignment = Alignment.Center) {
        // The image is decorative, so screen readers skip it.
        Image(painter = painterResource(R.drawable.ic_app_banner), contentDescription = null, modifier = Modifier.height(32.dp))
    }
}
