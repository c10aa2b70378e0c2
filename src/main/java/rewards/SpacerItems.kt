/*
 * Provides two lazy-list spacer item bodies for horizontal gaps. Each one is wrapped in a private
 * object and exposed as a property.
 */
package rewards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerItems {
    val smallSpacerItem = SmallSpacerItem.instance

    private object MediumSpacerItem {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.width(12.dp))
        }
    }

    /**
     * mediumSpacerItem and smallSpacerItem both produce a 12 dp wide gap.
     */
    val mediumSpacerItem = MediumSpacerItem.instance

    private object SmallSpacerItem {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.width(12.dp))
        }
    }
}
