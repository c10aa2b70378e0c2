/*
 * Stores flags, a settings repository and a back callback. When invoked, it forwards them with the
 * lowest bit of the stored changed flags set and ignores the changed value passed in.
 */
package rewards

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.measurement.w4_2
import app.repository.SettingsRepository

// Recomposes the screen with the captured arguments.
class ScreenContentLambda(
    val changedFlags: Int,
    val defaultFlags: Int,
    val config: SettingsRepository,
    val onBackClick: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        w4_2.i(changedFlags or 1, defaultFlags, composer, config, onBackClick)
    }
}
