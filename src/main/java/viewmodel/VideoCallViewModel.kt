package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.video.ScheduledVideoCallApi
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import extensions.getUrlBase
import kotlinx.coroutines.launch
import com.twilio.video.Camera2Capturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video

/**
 * A group video call on Twilio Video (VideoCallGroupFragment): the member's camera and microphone,
 * the room joined with the token the screen was opened with ("roomToken"), and how the screen
 * lays out the others as they come and go: alone or with one person in the single layout, two in
 * the double one, three in the grid of four, more in a list. Before that, a booked session's screen
 * (ScheduledVideoCallFragment) asks here for its access or cancels it.
 */
class VideoCallViewModel(
    private val context: Context,
    settingsRepository: SettingsRepository,
    private val savedStateHandle: SavedStateHandle,
    private val scheduledVideoCallApi: ScheduledVideoCallApi,
) : ViewModel() {

    val theme = Theme(Palette(
        { settingsRepository.customAppRepository.getPrimaryColorInt() },
        { settingsRepository.customAppRepository.getButtonTextColorInt() }
    ))

    /** The center's colours and time zone, for the booked session's screen. */
    val configuration = Configuration(theme.palette) { settingsRepository.getTimeZone() }

    /** A booked session's access (its room and token), once the server lets the member in. */
    val accessData: LiveData<ScheduledVideoCallDataAccessDto?> = MutableLiveData()

    /** A booked session's request answered: true once it is cancelled, false when it failed. */
    val callEnded: LiveData<Boolean> = MutableLiveData()

    /** Joins booked session [videoId], whose window is open. */
    fun accessVideoCall(videoId: Int) = scheduled {
        post(accessData, scheduledVideoCallApi.accessVideoCall(scheduledUrl(R.string.endpoint_videocall_scheduled_access, videoId)).await())
    }

    /** Cancels the member's booking of session [videoId]. */
    fun cancelVideoCallBooking(videoId: Int) = scheduled {
        post(callEnded, scheduledVideoCallApi.cancelVideoCall(scheduledUrl(R.string.endpoint_videocall_scheduled, videoId)).await().isSuccessful)
    }

    private fun scheduledUrl(endpoint: Int, videoId: Int) =
        context.getUrlBase(R.string.url_base_chat) + context.getString(endpoint, videoId.toString())

    private fun scheduled(request: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                request()
            } catch (e: Exception) {
                post(callEnded, false)
            }
        }
    }

    sealed class RemoteTrackAction {
        /** [newParticipant] goes to the main surface in place of [oldParticipant]; none: waiting. */
        class Added(val oldParticipant: RemoteParticipant?, val newParticipant: RemoteParticipant?) : RemoteTrackAction()
        class Removed(val participant: RemoteParticipant) : RemoteTrackAction()
    }

    enum class LayoutState { SINGLE, DOUBLE, TRIPLE_OR_MORE }

    class LayoutAction(val state: LayoutState)

    /** Three others share the grid of four with the member; more go to the list. */
    enum class GridMode { GRID_OF_FOUR_PARTICIPANT, TWO_OR_MORE_THAN_FOUR }

    sealed class UiEvent {
        object ShowRoomError : UiEvent()
        object MirrorLocalVideo : UiEvent()
        class CameraToggle(val enabled: Boolean) : UiEvent()
        class MicToggle(val enabled: Boolean) : UiEvent()
        class ParticipantsChanged(
            val participants: List<RemoteParticipant>,
            val removed: List<RemoteParticipant>,
            val gridMode: GridMode,
        ) : UiEvent()
    }

    enum class LocalSurface { MAIN_SURFACE, DOUBLE_SURFACE, ATTACHED_PARTICIPANT }

    class LocalTrackAction(val track: LocalVideoTrack, val target: LocalSurface)

    val remoteTrackAction: LiveData<RemoteTrackAction> = MutableLiveData()
    val layoutAction: LiveData<LayoutAction> = MutableLiveData()
    val uiEvent: LiveData<UiEvent> = MutableLiveData()
    val localTrackAction: LiveData<LocalTrackAction> = MutableLiveData()

    private var localVideoTrack: LocalVideoTrack? = null
    private var localAudioTrack: LocalAudioTrack? = null
    private var roomName: String? = null
    private var room: Room? = null
    private var participants: List<RemoteParticipant> = emptyList()

    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            // The member's camera is live: mirrored in place of its placeholder.
            post(uiEvent, UiEvent.MirrorLocalVideo)
            show(room.remoteParticipants)
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) = post(uiEvent, UiEvent.ShowRoomError)

        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            if (twilioException != null) post(uiEvent, UiEvent.ShowRoomError)
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) = show(room.remoteParticipants)

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            post(remoteTrackAction, RemoteTrackAction.Removed(remoteParticipant))
            show(room.remoteParticipants)
        }
    }

    /** The member's camera (in the main surface) and microphone, both on. */
    fun prepare() {
        localAudioTrack = LocalAudioTrack.create(context, true)
        localVideoTrack = LocalVideoTrack.create(context, true, Camera2Capturer(context, FRONT_CAMERA)).also {
            post(localTrackAction, LocalTrackAction(it, LocalSurface.MAIN_SURFACE))
        }
        post(uiEvent, UiEvent.CameraToggle(true))
        post(uiEvent, UiEvent.MicToggle(true))
    }

    /** Joins [roomName] with the screen's token (once; again after a pause). */
    fun connect(context: Context, roomName: String) {
        this.roomName = roomName
        if (room != null) return
        val options = ConnectOptions.Builder(savedStateHandle.get<String>("roomToken").orEmpty())
            .roomName(roomName)
            .audioTracks(listOfNotNull(localAudioTrack))
            .videoTracks(listOfNotNull(localVideoTrack))
            .build()
        room = Video.connect(context, options, roomListener)
    }

    fun resume(context: Context) {
        roomName?.let { connect(context, it) }
    }

    /** Leaves the room while the screen is away. */
    fun pause() {
        room?.disconnect()
        room = null
    }

    fun release() {
        pause()
        localVideoTrack?.release()
        localAudioTrack?.release()
    }

    fun toggleCamera() {
        localVideoTrack?.let {
            it.enable(!it.isEnabled)
            post(uiEvent, UiEvent.CameraToggle(it.isEnabled))
        }
    }

    fun toggleMic() {
        localAudioTrack?.let {
            it.enable(!it.isEnabled)
            post(uiEvent, UiEvent.MicToggle(it.isEnabled))
        }
    }

    /** Lays the room out for [current], the others in it now. */
    private fun show(current: List<RemoteParticipant>) {
        val removed = participants.filter { it !in current }
        val old = participants.firstOrNull()
        participants = current
        val track = localVideoTrack
        when {
            current.size <= 1 -> {
                post(layoutAction, LayoutAction(LayoutState.SINGLE))
                post(remoteTrackAction, RemoteTrackAction.Added(old, current.firstOrNull()))
                track?.let { post(localTrackAction, LocalTrackAction(it, LocalSurface.MAIN_SURFACE)) }
            }
            current.size == 2 -> {
                post(layoutAction, LayoutAction(LayoutState.DOUBLE))
                track?.let { post(localTrackAction, LocalTrackAction(it, LocalSurface.DOUBLE_SURFACE)) }
            }
            else -> {
                post(layoutAction, LayoutAction(LayoutState.TRIPLE_OR_MORE))
                track?.let { post(localTrackAction, LocalTrackAction(it, LocalSurface.ATTACHED_PARTICIPANT)) }
            }
        }
        val gridMode = if (current.size <= 3) GridMode.GRID_OF_FOUR_PARTICIPANT else GridMode.TWO_OR_MORE_THAN_FOUR
        post(uiEvent, UiEvent.ParticipantsChanged(current, removed, gridMode))
    }

    /** Events go out one by one, in order, on the main thread (where the room answers). */
    private fun <T> post(data: LiveData<T>, value: T) {
        (data as MutableLiveData<T>).value = value
    }

    override fun onCleared() {
        release()
    }

    class Theme(val palette: Palette)

    class Configuration(val colors: Palette, private val timeZone: () -> com.zalnerix.common.entities.api.TimeZoneData) {
        fun getCenter() = timeZone()
    }

    /** The center's colours as ARGB ints, for the call screen's views. */
    class Palette(private val primary: () -> Int, private val accent: () -> Int) {
        fun primaryColor(): Int = primary()
        fun accentColor(): Int = accent()
        fun primaryTextColor(): Int = accent()
    }

    companion object {
        /** Camera2's id of the front camera on most devices. */
        const val FRONT_CAMERA = "1"
    }
}
