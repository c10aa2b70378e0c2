package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The group call's arguments: the room to join, named by the id the call screen was opened with. */
data class VideoCallFragmentArgs(val roomName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallFragmentArgs =
            VideoCallFragmentArgs(requireNotNull(bundle.getString("roomId")) { "Required argument \"roomId\" is missing" })
    }
}
