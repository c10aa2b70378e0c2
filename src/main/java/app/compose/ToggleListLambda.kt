/*
 * Captures the arguments of one ToggleRow call, including its onSelect callback, and replays them
 * as a (Composer, Int) function whose arity of 2 is passed to Lambda.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.common.ToggleRow
import kotlin.jvm.internal.Lambda

// Restarts ToggleRow with the same arguments when its scope recomposes.
class ToggleListLambda(
    val modifier: Modifier,
    val state: Any,
    val index: Int,
    val contentScale: ContentScale,
    val onSelect: (b5.c.b.b) -> Unit,
    val label: String,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used; the stored flags go out with their lowest bit set, so
        // every replay passes the same values apart from the composer.
        ToggleRow(
            modifier,
            state,
            index,
            contentScale,
            onSelect,
            label,
            composer,
            changedFlags or 1,
            defaultFlags
        )
    }
}
