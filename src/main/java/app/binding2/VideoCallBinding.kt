/*
 * Wraps the inflated call layout and looks up the video container, the two VideoView surfaces and
 * the three control buttons once, at construction. Setting customColor tints the hang-up button at
 * once; reading it returns the last value set, 0 before any.
 */
package app.binding2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.twilio.video.VideoView

/** The one-to-one call screen (layout fragment_video_call): both videos and the three buttons. */
class VideoCallBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The properties are initialized in order during construction; each has a non-null type, so an
     * id missing from the layout throws here.
     */
    val primaryVideoContainer: FrameLayout = rootView.findViewById(R.id.primary_video_container)
    val primaryVideoView: VideoView = rootView.findViewById(R.id.primary_video_view)
    val thumbnailVideoView: VideoView = rootView.findViewById(R.id.thumbnail_video_view)
    val videoButton: ImageView = rootView.findViewById(R.id.btn_video_call_video)
    val audioButton: ImageView = rootView.findViewById(R.id.btn_video_call_audio)
    val hangUpButton: ImageView = rootView.findViewById(R.id.btn_video_call_hang_up)

    /** The center's colour, on the hang-up button's ring. */
    var customColor: Int = 0
        set(value) {
            field = value
            // The tint is applied in the setter itself, with no rebind pass, so it shows at once.
            hangUpButton.backgroundTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, the root's layout_* attributes have no parent to build layout
         * parameters from and are dropped; the caller adds the view to a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VideoCallBinding =
            VideoCallBinding(inflater.inflate(R.layout.fragment_video_call, null, false))
    }
}
