package playback

import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent

/**
 * The exercise player's controller-visibility listener (PlayerView.setControllerVisibilityListener
 * in PlayerExerciseComponent.setupPlayer). What the app did on a change is told by no file; the
 * controls show and hide as the player view itself decides.
 */
class ControllerVisibilityListener(val component: PlayerExerciseComponent) :
    PlayerControlView.VisibilityListener {

    override fun onVisibilityChange(visibility: Int) {
    }
}
