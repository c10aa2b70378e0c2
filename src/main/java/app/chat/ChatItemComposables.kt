/*
 * Provides two reusable vertical gaps for lazy list items: a small Spacer 16 dp tall and a large
 * Spacer 100 dp tall.
 */
package app.chat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object ChatItemComposables {
    val spacerSmall: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(Dp(16f))) }
    val spacerLarge: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(Dp(100f))) }
}
