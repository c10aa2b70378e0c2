/*
 * Draws the platform's logo, 24dp high and centred across the full width, as decoration only.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** The platform's logo, centred at the foot of a screen. */
@Composable
fun Footer(modifier: Modifier = Modifier) {
    // The caller's modifier is extended with full width, so any padding or offset passed in still
    // applies.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = R.drawable.zalnerix),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
        )
    }
}
