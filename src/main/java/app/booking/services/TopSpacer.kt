/*
 * Adds a fixed 16dp vertical gap. As a LazyItemScope extension, it can only be called inside lazy
 * list item content.
 */
package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.TopSpacer() {
    Spacer(
        modifier = Modifier.height(16.dp),
    )
}
