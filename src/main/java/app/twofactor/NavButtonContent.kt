/*
 * Function object that calls SecretCodeRow with the captured delay, message and onDone; it ignores
 * its own changed argument and passes the captured changedFlags with bit 0 set.
 */
package app.twofactor

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class NavButtonContent(
    private val changedFlags: Int,
    private val delay: Long,
    private val message: String,
    private val onDone: () -> Unit
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    // Recomposes the secret code row with the captured arguments
    override operator fun invoke(composer: Composer, changed: Int) {
        SecretCodeRow(
            delay,
            message,
            onDone,
            composer,
            changedFlags or 1
        )
    }
}
