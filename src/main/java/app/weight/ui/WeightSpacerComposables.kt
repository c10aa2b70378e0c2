/*
 * Provides the two spacer items that Content places around its rows: 16 dp after the summary
 * header and 120 dp after the last row. Because they are object vals, the same lambdas are reused
 * on every composition.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object WeightSpacerComposables {
    val spacerItem16: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
    val spacerItem120: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(120.dp)
        )
    }
}
