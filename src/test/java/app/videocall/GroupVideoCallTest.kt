/*
 * Drives VideoCallActivity in group mode against a stub room that already has three other people.
 * Setup logs a member in with user id 102 and grants camera and microphone before launch. The
 * first test joins through the chat endpoint to get the room's token, opens the activity with it
 * and waits for the grid. It then checks each remote view's track, toggles the camera and hangs
 * up. The second test passes a token the room rejects and looks for the error dialog by its tag.
 */
package app.videocall

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.AppHost.post
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.VideoView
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
 * A group video session (VideoCallActivity opened for a room that isn't one-to-one), logged in as
 * the seed's second member, against the stub server's room with three other people.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class GroupVideoCallTest {

    private lateinit var server: StubServer
    private lateinit var token: String
    /**
     * A getter, so each use asks ApplicationProvider again instead of holding one context.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // The token is stored together with member id 102, and the activity reads both when it
        // connects.
        token = AppHost.loginToken("ben@example.com", "ben-pass-2")
        AppHost.keepToken(token, 102)
        // Both permissions are granted before launch, so the call starts without the refusal flow
        // that VideoCallPermissionTest covers.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * setup() drives create, start and resume. isOneToOne false puts the activity in its grid
     * layout rather than the single-call one.
     */
    private fun open(roomToken: String) = Robolectric.buildActivity(VideoCallActivity::class.java,
        Intent(context, VideoCallActivity::class.java)
            .putExtra("isOneToOne", false).putExtra("roomId", "room-601").putExtra("roomToken", roomToken)).setup()

    @Test
    fun theMemberMeetsThreeOthersInTheGridAndLeaves() {
        // post returns the status and body as a pair; the regex takes the token field out of the
        // JSON body, and the !! fails the test if the join gave none.
        val roomToken = Regex("\"token\":\"([^\"]+)\"").find(post("/chat/chat/videocall/rooms/room-601/join", token).second)!!.groupValues[1]
        val controller = open(roomToken)
        val activity = controller.get()
        val grid = activity.findViewById<View>(R.id.container_grid_call)
        // Polls until the grid is shown, which happens once the room's participants have arrived.
        AppHost.settle { grid.visibility == View.VISIBLE }

        // Three others and the member: the grid of four, each other person's video in its place.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_single_call).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container_third_participant).visibility)
        // Each of the three remote slots has to hold a remote track; a local or missing track
        // fails the test.
        listOf(R.id.remote_video_first, R.id.remote_video_second, R.id.remote_video_third).forEach {
            assertTrue(activity.findViewById<VideoView>(it).track is RemoteVideoTrack)
        }
        // The member's own camera shows in the grid, and can be switched off.
        assertTrue(activity.findViewById<VideoView>(R.id.local_video_grid).track != null)
        val camera = activity.findViewById<ImageView>(R.id.button_camera)
        camera.performClick()
        // After the click the icon is the crossed-camera drawable, so the camera is off.
        assertEquals(R.drawable.ic_video_camera_content, shadowOf(camera.drawable).createdFromResId)

        activity.findViewById<ImageView>(R.id.button_hang_up).performClick()
        assertTrue(activity.isFinishing)
        // The lifecycle is run through destroy so the activity's disconnect runs before the server
        // is asked about the room.
        controller.pause().stop().destroy()
        // The session goes on for the others: the room still lets its token in.
        assertEquals(200, post("/chat/twilio/rooms/room-601/connect", roomToken).first)
    }

    @Test
    fun aTokenThatIsNotTheRoomsShowsTheEndedCall() {
        val activity = open("not-the-room-token").get()
        // The dialog sits one level down, in the child fragment manager of a top-level fragment,
        // so it is searched there by its tag.
        val dialog = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it.tag == "ERROR_ROOM_CONNECTION" } }
        // Waits until the failed connection has posted the dialog.
        AppHost.settle { dialog() != null }
        assertTrue(dialog() is app.dialog.DialogConfirmationSingleButtonFragment)
    }
}
