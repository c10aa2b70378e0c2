/*
 * Wraps a Twilio Video room for a one-to-one call and reports back to the screen through
 * VideoCallView. prepare() creates the microphone track and the front-camera track and draws the
 * camera into the thumbnail. join() only records the room name, and connect() opens the room with
 * whichever tracks exist, using the token passed in at construction. stop() leaves the room, and
 * the room listener and both toggles drive the view's buttons and primary video.
 */
package com.zalnerix.chat.call

import android.content.Context
import com.twilio.video.Camera2Capturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoView

/**
 * A one-to-one call on Twilio Video: the member's camera in the thumbnail, the other person in
 * the primary view, with the room's access token from the chat server.
 */
class VideoCallManager(
    private val context: Context,
    private val primaryVideoView: VideoView,
    private val thumbnailVideoView: VideoView,
    private val view: VideoCallView,
    private val roomToken: String
) : CallManager {

    /**
     * Null until prepare() runs; while a track is null its toggle does nothing and connect()
     * leaves it out.
     */
    private var localVideoTrack: LocalVideoTrack? = null
    private var localAudioTrack: LocalAudioTrack? = null
    private var roomId: String? = null
    /**
     * Set while connect() has run and stop() has not; it keeps a second connect() from opening
     * another room.
     */
    private var room: Room? = null

    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            // If the other person has not arrived yet, the primary view stays hidden.
            if (room.remoteParticipants.isEmpty()) view.hidePrimaryVideo()
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            view.showConnectionError()
        }

        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        }

        // In a one-to-one call, nobody is left to show once the other person leaves.
        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            view.hidePrimaryVideo()
        }
    }

    override fun prepare() {
        localAudioTrack = LocalAudioTrack.create(context, true)
        localVideoTrack = LocalVideoTrack.create(context, true, Camera2Capturer(context, FRONT_CAMERA)).also {
            it.addSink(thumbnailVideoView)
        }
        view.updateAudioButton(true)
        view.updateVideoButton(true)
    }

    override fun join(context: Context, roomId: String) {
        this.roomId = roomId
    }

    override fun connect(context: Context) {
        // Without an earlier join() there is no room name, so nothing happens.
        val name = roomId ?: return
        if (room != null) return
        val options = ConnectOptions.Builder(roomToken)
            .roomName(name)
            .audioTracks(listOfNotNull(localAudioTrack))
            .videoTracks(listOfNotNull(localVideoTrack))
            .build()
        room = Video.connect(context, options, roomListener)
    }

    override fun stop() {
        room?.disconnect()
        // Cleared so that connect() can rejoin the same roomId.
        room = null
    }

    override fun hidePreview() {
        localVideoTrack?.removeSink(thumbnailVideoView)
        localVideoTrack?.release()
        localAudioTrack?.release()
    }

    /**
     * False before connect(), after stop(), and while the room is still connecting.
     */
    override fun isConnected(): Boolean = room?.state == Room.State.CONNECTED

    override fun toggleVideo() {
        localVideoTrack?.let {
            // The button shows the state after the flip: an enabled track becomes disabled and the
            // button is updated with false.
            it.enable(!it.isEnabled)
            view.updateVideoButton(it.isEnabled)
        }
    }

    override fun toggleAudio() {
        localAudioTrack?.let {
            it.enable(!it.isEnabled)
            view.updateAudioButton(it.isEnabled)
        }
    }

    companion object {
        /** Camera2's id of the front camera on most devices. */
        const val FRONT_CAMERA = "1"
    }
}
