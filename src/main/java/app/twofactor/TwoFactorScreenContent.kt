/*
 * Function object that calls StepTitle with the captured modifier, title, hint and defaultFlags;
 * it ignores the incoming changed value and passes the captured changedFlags with bit 0 set.
 */
package app.twofactor

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class TwoFactorScreenContent(
    private val modifier: y0.f,
    private val title: String,
    private val hint: String,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    // Recomposes the step title with the captured arguments
    override operator fun invoke(composer: Composer, changed: Int) {
        StepTitle(
            modifier,
            title,
            hint,
            composer,
            changedFlags or 1,
            defaultFlags
        )
    }
}
