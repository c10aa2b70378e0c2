/*
 * Holds the arguments of one TextAndPhotoHelpers.J call so that a Composer can replay that call as
 * a two-argument function.
 */
package app.icebreaker.config

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.TextAndPhotoHelpers

import app.repository.SettingsRepository

/** Re-invokes TextAndPhotoHelpers.J with the captured arguments when its composition restarts. */
class PublicProfileScreenLambda(
    val changedFlags: Int,
    val defaultFlags: Int,
    val profileState: SettingsRepository,
    val onDismiss: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of the captured flags on every call, so 4 becomes 5 and 5 stays 5.
        val changed = changedFlags or 1
        TextAndPhotoHelpers.J(changed, defaultFlags, composer, profileState, onDismiss)
    }
}
