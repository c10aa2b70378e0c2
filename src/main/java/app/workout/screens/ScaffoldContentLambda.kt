/*
 * Supplies composable content that calls g0.h2_2.a with onDismiss, true and inner content made
 * from ScaffoldButtonContent(containerColor, contentFlags).
 */
package app.workout.screens

import androidx.compose.runtime.Composer

class ScaffoldContentLambda(
    val onDismiss: () -> Unit,
    val flags: Int,
    val containerColor: Long,
    val contentFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skipping here uses mask 0xb against 2, so changed 0x2 may skip while 0x3 always renders.
        if ((changed and 0xb) == 2 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            // The int argument ORs 0x6180 with bits taken from flags: flags 0x380000 shifted right
            // by 18 is 0xe, which gives 0x618E.
            g0.h2_2.a(
                onDismiss,
                null,
                true,
                null,
                u0.b_2.b(composer, -1687747230, ScaffoldButtonContent(containerColor, contentFlags)),
                composer,
                ((flags shr 18) and 0xe) or 0x6180,
                10,
            )
        }
    }
}
