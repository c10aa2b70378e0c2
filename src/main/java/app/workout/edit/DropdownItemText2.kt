/*
 * Draws a dropdown item's label by passing the label string and the shifted change bits to l8_2.b,
 * with every other argument left at its null, zero or false value.
 */
package app.workout.edit

import g0.l8_2
import androidx.compose.runtime.Composer

class DropdownItemText2(private val label: String, private val styleBits: Int) : Function3<x.i1_2, Composer, Int, Unit> {
    override fun invoke(
        scope: x.i1_2,
        composer: Composer,
        changed: Int
    ) {
        // The label is drawn unless changed masked with 0x51 equals 16 and composer.v() returns
        // true, in which case only composer.y() runs.
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            // (styleBits shr 3) and 0xE moves the caller's per-item bits into the low group; for
            // example 32 becomes 4, 16 becomes 2, and 0x70 becomes 0xE.
            l8_2.b(
                label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                ((styleBits shr 3) and 0xE),
                0,
                65534
            )
        }
    }

}
