/*
 * Holds one reusable lazy-list item that adds 24 dp of vertical space. As a val in an object, the
 * same lambda instance is shared by every caller.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object WeightComposableSingletons {
    val spacerItem24: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
}
