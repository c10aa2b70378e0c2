/*
 * Hosts a PlayerExerciseComponent view inside Compose and drives it from lifecycle events. On the
 * first update pass it loads the preview image, then either sets up the player or hides the play
 * button when both video URLs are null or blank. LifecycleEffect writes a PlaybackCommand into
 * state. Because update reads that state, a change makes update run again, and it then pauses or
 * releases the player.
 */
package app.ui

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect

@Composable
fun PlayerExerciseView(
    config: PlayerComponentConfig,
) {
    // Guards the one-time setup, because update runs again whenever state it reads changes.
    var initialized by remember { mutableStateOf(false) }
    var lifecycleAction by remember {
        mutableStateOf<PlaybackCommand?>(
            null
        )
    }
    LifecycleEffect { event ->
        lifecycleAction = when (event) {
            Lifecycle.Event.ON_PAUSE  -> PlaybackCommand.PAUSE
            Lifecycle.Event.ON_DESTROY -> PlaybackCommand.STOP
            else -> null
        }
    }
    AndroidView(
        factory = PlayerExerciseFactory,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.size_video_workout)),
        onRelease = { view -> view.player.release() },
        update = { view ->
            if (!initialized) {
                view.loadPreview(
                    config.image.urlCustom,
                    config.image.urlBasic
                )
                // Video counts as present if either URL has non-blank text; the play button is
                // hidden only when both are null or blank.
                val hasVideo = !(config.video.urlCustom.isNullOrBlank() &&
                        config.video.urlBasic.isNullOrBlank())
                if (hasVideo) {
                    view.setupPlayer(
                        config.video.urlCustom,
                        config.video.urlBasic
                    )
                } else {
                    view.playButton.visibility = View.GONE
                }
                initialized = true
            }
            when (lifecycleAction) {
                PlaybackCommand.PAUSE -> view.player.playWhenReady = false
                PlaybackCommand.STOP -> view.releasePlayer()
                else -> Unit
            }
        }
    )
}
