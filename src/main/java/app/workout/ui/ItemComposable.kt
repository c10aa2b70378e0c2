/*
 * Lazy-list item content that draws a SectionHeader for elementId, unless Compose reports the
 * group can be skipped. It passes null as the header's first argument and a flag value derived
 * from changedFlags.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.SectionHeader
import kotlin.jvm.functions.Function3

class ItemComposable(private val elementId: Long, private val changedFlags: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Nothing changed since the last composition: skip this group
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            SectionHeader(null, elementId, p2, changedFlags shr 18 and 0x70, 1)
        }
    }

}
