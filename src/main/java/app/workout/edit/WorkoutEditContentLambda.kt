/*
 * Composable content that takes padding and applies it together with a modifier built from
 * R.color.white. It fills that area with WorkoutEditListContent, built from the stored back
 * callback, items, colour, item callbacks and change flags.
 */
package app.workout.edit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.Zaltalin.TgApp.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class WorkoutEditContentLambda(
    val onBackClick: () -> Unit,
    val items: List<Int>,
    val color: Long,
    val onItemClick: (Int) -> Unit,
    val onItemAction: (Int) -> Unit,
    val changed: Int
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        i2: Int
    ) {
        // When the caller left the padding slot empty, the composer is asked: the slot becomes 4
        // if the padding changed and 2 if not.
        val dirty = if ((i2 and 0xe) == 0) i2 or (if (composer.changed(paddingValues)) 4 else 2) else i2
        // Skips when the padding slot reads 2, the bits under 0x50 read 0x10 (the second slot also
        // reporting no change), and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            y.e_2.a(
                ax.b_2.h(ax.b_2.D(Modifier, paddingValues), v1.b_2.a(R.color.white, composer)), null, null,
                false, null, null, null, false,
                WorkoutEditListContent(onBackClick, items, color, onItemClick, onItemAction, changed),
                composer, 0, 254
            )
        }
    }
}
