package app.player.listener

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.p
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.u_2
import com.google.android.exoplayer2.v_2
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import k9.f0_2
import w9.i_2

/**
 * Only X reacts to player events; every other callback is a deliberate no-op.
 */
class PlayerEventListener(val component: PlayerExerciseComponent) : v_2.b_2 {

    override fun X(playbackState: Int, playWhenReady: Boolean) {
        // Acts only when playWhenReady is set and playbackState equals 3.
        if (playWhenReady && playbackState == 3) {
            try {
                // A NullPointerException thrown here is swallowed, so the callback always returns
                // normally.
                component.webView?.b()
            } catch (e: NullPointerException) {
            }
        }
    }

    override fun H(commands: v_2.c_2) {}

    override fun g0(mediaMetadata: u_2) {}

    override fun M(repeatMode: Int) {}

    override fun Q(value: Int) {}

    override fun q(playbackParameters: e0_2) {}

    override fun B(
        reason: Int,
        oldPosition: v_2.e_2,
        newPosition: v_2.e_2
    ) {
    }

    override fun u(cueGroup: v_2.a_2) {}

    override fun j0(playWhenReady: Boolean) {}

    override fun s(isPlaying: Boolean) {}

    override fun h() {}

    override fun y(repeatMode: Int) {}

    override fun x(reason: Int, shuffleModeEnabled: Boolean) {}

    override fun E(isLoading: Boolean) {}

    override fun c() {}

    override fun c0() {}

    override fun p(error: ExoPlaybackException) {}

    override fun C(error: q_2) {}

    override fun b() {}

    override fun r(trackGroups: f0_2, trackSelections: i_2) {}

    override fun l(cueSize: Int) {}

    override fun T(mediaItem: p?, reason: Int) {}
}
