/*
 * Adds a fixed 16dp horizontal gap. As a LazyItemScope extension, it can only be called inside
 * lazy list item content.
 */
package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.EndSpacer() {
    Spacer(
        modifier = Modifier.width(16.dp),
    )
}
