package app.player.listener

import com.google.android.exoplayer2.Player
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent

/**
 * Only onPlayerStateChanged reacts to player events; every other callback keeps the no-op
 * default of Player.Listener.
 */
class PlayerEventListener(val component: PlayerExerciseComponent) : Player.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Acts only when playWhenReady is set and playbackState equals 3.
        if (playWhenReady && playbackState == 3) {
            try {
                // A NullPointerException thrown here is swallowed, so the callback always returns
                // normally.
                component.playerView.hideController()
            } catch (e: NullPointerException) {
            }
        }
    }
}
