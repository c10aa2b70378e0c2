/*
 * Inflates fragment_video_call_group and resolves a single-call layout and a group layout holding
 * a double container and a grid container. Each arrangement has its own remote and local VideoView
 * slots, and the binding also resolves the participant list and the camera, microphone and hang-up
 * controls. Which arrangement is visible is not decided here; the binding only exposes the views.
 * Its one behaviour is the theme property, which tints the hang-up background as it is assigned.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.twilio.video.VideoView

/**
 * View binding of fragment_video_call_group: a group video call, alone in the room, with one
 * other person, or in a grid; [theme] is the center's colour (the hang-up button's background).
 */
class FragmentVideoCallGroupBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The single layout pairs one main remote view with a local view, a placeholder and a waiting
     * panel. The double and grid containers each carry their own local VideoView, so the local
     * video has a separate view in every arrangement.
     */
    val layoutSingleCall: View = rootView.findViewById(R.id.layout_single_call)
    val remoteVideoMain: VideoView = rootView.findViewById(R.id.remote_video_main)
    val layoutWaitingParticipants: View = rootView.findViewById(R.id.layout_waiting_participants)
    val localVideoMain: VideoView = rootView.findViewById(R.id.local_video_main)
    val localVideoPlaceholder: View = rootView.findViewById(R.id.local_video_placeholder)
    val layoutGroupCall: View = rootView.findViewById(R.id.layout_group_call)
    val containerDoubleCall: View = rootView.findViewById(R.id.container_double_call)
    val remoteVideoFirst: VideoView = rootView.findViewById(R.id.remote_video_first)
    val remoteVideoSecond: VideoView = rootView.findViewById(R.id.remote_video_second)
    val localVideoDouble: VideoView = rootView.findViewById(R.id.local_video_double)
    val containerGridCall: View = rootView.findViewById(R.id.container_grid_call)
    val containerThirdParticipant: View = rootView.findViewById(R.id.container_third_participant)
    val remoteVideoThird: VideoView = rootView.findViewById(R.id.remote_video_third)
    val localVideoGrid: VideoView = rootView.findViewById(R.id.local_video_grid)
    val recyclerParticipants: RecyclerView = rootView.findViewById(R.id.recycler_participants)
    val buttonCamera: ImageView = rootView.findViewById(R.id.button_camera)
    val buttonMicrophone: ImageView = rootView.findViewById(R.id.button_microphone)
    val buttonHangUp: ImageView = rootView.findViewById(R.id.button_hang_up)

    var theme: Int = 0
        set(value) {
            field = value
            // mutate() gives this button its own drawable state before tinting, so the tint is not
            // shared with other views that use the same background resource.
            buttonHangUp.background.mutate().setTint(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentVideoCallGroupBinding =
            FragmentVideoCallGroupBinding(inflater.inflate(R.layout.fragment_video_call_group, null, false))
    }
}
