/*
 * Holds a color, text and click callback; invoking it with a Composer passes them to
 * guestPassEntry.
 */
package app.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class ConfigItemCardContent(
    val changed: Int,
    val color: Long,
    val text: String,
    val onClick: () -> Unit
): Lambda(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The Int argument is ignored; the stored changed value is sent with bit 0 set.
        guestPassEntry(changed or 0x1, color, p1, text, onClick)
    }
}
