/*
 * Runs a one-to-one call in VideoCallActivity for a member with user id 101 who already has both
 * permissions. The first test gets the room token from the chat server's join endpoint and starts
 * the activity with it. It then reads each button's state from the drawable resource its icon was
 * created from. After hang-up it polls the server until the token is refused with 409, which shows
 * the call ended. The second test starts with a token for another room, then runs the error
 * screen's first listener and expects the activity to finish.
 */
package app.videocall

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.AppHost.post
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.activities.VideoCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * A one-to-one video call as the chat tab starts it once the member accepts a ringing call
 * (VideoCallActivity with the room and its token), against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class VideoCallTest {

    private lateinit var server: StubServer
    private lateinit var token: String
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // The token comes from the stub server's login, and keepToken stores it with member id 101
        // for the activity to use.
        token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
        // Granted before launch so the call does not stop at the permission request.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * createdFromResId gives the drawable resource the icon was built from, which is how each
     * button's current state is read.
     */
    private fun ImageView.icon() = shadowOf(drawable).createdFromResId

    @Test
    fun theMemberTogglesCameraAndMicrophoneThenHangsUp() {
        // The member accepted the trainer's ringing call: the chat server gave the room's token.
        val roomToken = Regex("\"token\":\"([^\"]+)\"").find(post("/chat/chat/videocall/rooms/room-501/join", token).second)!!.groupValues[1]
        val intent = Intent(context, VideoCallActivity::class.java)
            .putExtra("isOneToOne", true).putExtra("roomId", "room-501").putExtra("roomToken", roomToken)
        // setup() runs create, start and resume, which begins connecting to the room.
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup()
        val activity = controller.get()
        // A fixed two-second wait lets the connection finish before the buttons are used.
        AppHost.settle(2_000)

        val video = activity.findViewById<ImageView>(R.id.btn_video_call_video)
        val audio = activity.findViewById<ImageView>(R.id.btn_video_call_audio)
        assertEquals(R.drawable.ic_video_camera, video.icon())
        video.performClick()
        // One click turns the camera off, shown by the content variant of the icon.
        assertEquals(R.drawable.ic_video_camera_content, video.icon())
        audio.performClick()
        assertEquals(R.drawable.ic_audio_content, audio.icon())
        // A second click on the microphone returns it to its first icon, so the toggle goes both
        // ways.
        audio.performClick()
        assertEquals(R.drawable.ic_audio, audio.icon())

        activity.findViewById<ImageView>(R.id.btn_video_call_hang_up).performClick()
        assertTrue(activity.isFinishing)
        // Destroying the activity runs its teardown, which ends the call on the server.
        controller.pause().stop().destroy()
        // Leaving ended the call on the server: the room's token no longer joins it.
        AppHost.settle { post("/chat/twilio/rooms/room-501/connect", roomToken).first == 409 }
        // The settle above polls until the server answers 409 for the token, and this call then
        // confirms the answer holds.
        assertEquals(409, post("/chat/twilio/rooms/room-501/connect", roomToken).first)
    }

    @Test
    fun aTokenForAnotherRoomEndsInTheCallErrorAndClosing() {
        val intent = Intent(context, VideoCallActivity::class.java)
            .putExtra("isOneToOne", true).putExtra("roomId", "room-501").putExtra("roomToken", "not-the-room-token")
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        // Here the dialog is nested two fragment levels down, one deeper than in the group call,
        // so both child managers are flattened before the tag is matched.
        val dialog = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.firstOrNull { it.tag == "ERROR_ROOM_CONNECTION" } }
        AppHost.settle { dialog() != null }
        // The cast fails the test if the tagged fragment is some other kind of screen.
        val result = dialog() as app.dialog.ResultScreenFragment
        // Running listener1 does what the result screen's first button does, and the !! fails the
        // test if the screen has no data or listener.
        result.resultData!!.listener1!!.run()
        assertTrue(activity.isFinishing)
    }
}
