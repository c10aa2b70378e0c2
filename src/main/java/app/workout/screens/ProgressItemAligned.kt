/*
 * Renders a lazy-list item with a ProgressIndicator in contentColor, masking flags with 0x70
 * without the shift ProgressItem uses, so flags 0x3F0 gives 0x70 and flags 0x380 gives 0.
 */
package app.workout.screens

import commonui.ProgressIndicator
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ProgressItemAligned(
    val contentColor: Long,
    val flags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            ProgressIndicator.render(null, contentColor, composer, flags and 0x70, 1)
        }
    }
}
