package chat.legacy

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.chat2.ChatRepository
import app.chat2.VideoCallRepository
import app.repository.ConversationActiveRepository

import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import data.Result
import kotlinx.coroutines.launch
import livedata.LiveEvent

class LegacyMyChatViewModel(
    val chatRepository: ChatRepository,
    val conversationActiveRepository: ConversationActiveRepository,
    val videoCallRepository: VideoCallRepository,
) : ViewModel() {

    var conversationsActive: List<ConversationActive> = emptyList()

    var professionalCategories: List<ProfessionalCategory> = emptyList()

    /**
     * Set true by initData when categories load, or by resume on non-professional tabs.
     */
    var stateEnabled = false

    /** The conversations, newest first, each time initData has read them. */
    val messages = LiveEvent<List<ConversationActive>>()

    /** The conversations again once newChat has opened the new chats. */
    val newMessages = LiveEvent<List<ConversationActive>>()

    /** Whether a professional's video call rings for the member. */
    val videoCallAvailable = LiveEvent<Boolean>()

    /** A load that ended without the conversations (false); the list shows what it kept. */
    val roomUpdated = LiveEvent<Boolean>()

    /** The room ringing for the member, null when none (or the request failed). */
    val activeRoom = LiveEvent<RoomActive?>()

    /** A one-to-one video room to open: its id and token. */
    val oneToOneRoom = LiveEvent<Pair<String?, String?>>()

    /** The list's rows: the conversations, then the professional categories. */
    val rooms = MutableLiveData<List<Any>>()

    /** The professionals of the categories, whom a new chat can be opened with. */
    val contacts get() = professionalCategories.flatMap { it.staff }

    private val handler = Handler(Looper.getMainLooper())

    // Asks for the ringing room, then again every 10 seconds while the list shows.
    private val roomPoll = object : Runnable {
        override fun run() {
            viewModelScope.launch {
                val room = (videoCallRepository.fetchRoomActive() as? Result.Success)?.data
                activeRoom.value = room
                videoCallAvailable.value = room != null
            }
            handler.postDelayed(this, 10000)
        }
    }

    fun onStart() {
        handler.removeCallbacks(roomPoll)
        handler.post(roomPoll)
    }

    fun onDestroyView() = handler.removeCallbacks(roomPoll)

    fun loadChats() = initData()

    /** Opens a chat with each professional in [contactIds], then shows the list again. */
    fun newChat(contactIds: List<Int>) {
        viewModelScope.launch {
            contactIds.forEach { id ->
                chatRepository.createConversation(id, contacts.firstOrNull { it.idUser == id }?.idCenter ?: 0)
            }
            if (getConversationsActive(this).await()) {
                newMessages.value = conversationsActive.sortedWith(ConversationDateComparator())
            } else {
                roomUpdated.value = false
            }
        }
    }

    /** Shows the conversations and categories the view model keeps. */
    fun refreshRooms() = updateRooms(conversationsActive)

    /** Shows [conversations], then the professional categories. */
    fun updateRooms(conversations: List<*>) {
        rooms.value = conversations.filterNotNull() + professionalCategories
    }

    override fun onCleared() = handler.removeCallbacks(roomPoll)
}
