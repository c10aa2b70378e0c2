/*
 * Wraps the favorite heart in a clickable icon button. The click goes to the given callback, and
 * FavoriteIcon builds the heart from the same schedule, tint and extra flags.
 */
package booking.details

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.zalnerix.common.entities.uimodel.booking.Schedule

class FavoriteIconButton(
    private val onClick: () -> Unit,
    private val flags: Int,
    private val schedule: Schedule,
    private val tint: Long,
    private val extraFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0B) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The content lambda is registered under a fixed key so the composer can track the heart
        // across recompositions. Only the 0x0E bits of flags reach the button's change mask.
        IconButton(
            onClick = onClick,
            content = composableLambda(
                composer,
                -185383426,
                FavoriteIcon(schedule, tint, extraFlags)
            ),
            composer = composer,
            changed = (flags and 0x0E) or 0x6000
        )
    }
}
