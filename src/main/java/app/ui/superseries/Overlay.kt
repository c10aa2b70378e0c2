/*
 * Covers the modifier's area with a 70%-opaque gray box when isDimmed is true.
 */
package app.ui.superseries

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.Zaltalin.TgApp.R

@Composable
fun DimmedOverlay(
    modifier: Modifier = Modifier,
    isDimmed: Boolean = false
) {
    // With isDimmed false nothing is composed, so the caller's modifier goes unused.
    if (isDimmed) {
        Box(
            modifier = modifier
                .background(colorResource(R.color.gray).copy(alpha = 0.7f))
                .clickable(enabled = false) {}
        )
    }
}
