/*
 * Holds the room token, room id and one-to-one flag for a video call and rebuilds them from a
 * Bundle. isOneToOne is read first and falls back to true when absent. Each string is then checked
 * for both presence and non-null, so a Bundle holding only "roomToken" fails on "roomId".
 */
package app.chat.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoCallActivityArgs(
    val roomToken: String,
    val roomId: String,
    val isOneToOne : Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallActivityArgs {
            bundle.classLoader = VideoCallActivityArgs::class.java.classLoader
            val __isOneToOne : Boolean?
            __isOneToOne = if (bundle.containsKey("isOneToOne")) {
                // getBoolean on a present key returns a primitive, so this branch never produces
                // null.
                bundle.getBoolean("isOneToOne")
            } else {
                true
            }
            val __roomToken : String?
            if (bundle.containsKey("roomToken")) {
                __roomToken = bundle.getString("roomToken")
            } else {
                throw IllegalArgumentException("Required argument \"roomToken\" is missing " +
                        "and does not have an android:defaultValue")
            }
            if (__roomToken == null) {
                throw IllegalArgumentException("Argument \"roomToken\" is marked as non-null but " +
                        "was passed a null value.")
            }
            val __roomId : String?
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getString("roomId")
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does " +
                        "not have an android:defaultValue")
            }
            if (__roomId == null) {
                throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was " +
                        "passed a null value.")
            }
            // Arguments are passed positionally in constructor order, which differs from the read
            // order above.
            return VideoCallActivityArgs(__roomToken, __roomId, __isOneToOne)
        }
    }
}
