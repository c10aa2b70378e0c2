/*
 * Captures the arguments of one ToggleItem call and replays them as a (Composer, Int) function;
 * the 2 passed to Lambda is that function's arity.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.common.ToggleItem
import kotlin.jvm.internal.Lambda

// Restarts ToggleItem with the same arguments when its scope recomposes.
class ToggleItemLambda(
    val modifier: Modifier,
    val icon: Painter,
    val index: Int,
    val contentScale: ContentScale,
    val label: String,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored changed flags are passed on with their
        // lowest bit set.
        ToggleItem(modifier, icon, index, contentScale, label, composer, changedFlags or 1, defaultFlags)
    }
}
