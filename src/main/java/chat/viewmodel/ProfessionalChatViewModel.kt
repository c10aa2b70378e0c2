package chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat2.ChatRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/**
 * The staff of one professional category, to pick whom to open a new chat with: the list
 * narrowed by the search text, and the chat opened with the picked professional ([closeEvents]
 * carries it) or the error ([errorEvents]).
 */
class ProfessionalChatViewModel(
    private val staff: ArrayList<ProfessionalForNewChat>,
    val settingsRepository: SettingsRepository,
    private val chatRepository: ChatRepository
) : ViewModel() {

    val staffList = MutableLiveData<List<ProfessionalForNewChat>>(staff)
    val errorEvents = LiveEvent<Boolean>()
    val closeEvents = LiveEvent<ConversationActive>()

    /** The search text typed in the header: the staff whose name holds it. */
    fun handleResponseResult(result: String) {
        staffList.value = staff.filter { it.name.contains(result.trim(), ignoreCase = true) }
    }

    /** Opens (or finds) the chat with the professional [idUser]. */
    suspend fun getNewSuperSerie(idUser: Int) {
        val idCenter = staff.firstOrNull { it.idUser == idUser }?.idCenter ?: 0
        when (val result = withContext(Dispatchers.IO) { chatRepository.createConversation(idUser, idCenter) }) {
            is Result.Success -> closeEvents.value = result.data
            is Result.Failure -> errorEvents.value = true
        }
    }
}
