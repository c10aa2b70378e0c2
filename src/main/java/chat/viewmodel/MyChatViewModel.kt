/*
 * Holds the chat screen's repositories, its shared working lists and its published UI state. The
 * load jobs fill the two ArrayLists, and the init and filter jobs read them to build a fresh
 * MyChatUiState, which they assign to mutableUiState. Until initData has loaded data, the filters
 * work on empty lists and publish empty results.
 */
package chat.viewmodel

import androidx.lifecycle.ViewModel
import app.chat2.ChatRepository
import app.repository.CentersRepository
import app.repository.ConversationActiveRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import preferences.ChatPreferences

class MyChatViewModel(
    val settingsRepository: SettingsRepository,
    val chatPreferences: ChatPreferences,
    val chatRepository: ChatRepository,
    val conversationActiveRepository: ConversationActiveRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository
) : ViewModel() {
    /**
     * This is an immutable snapshot that is replaced as a whole on every update. Each list in it
     * is a copy, not one of the view model's working lists.
     */
    data class MyChatUiState(
        val loading: Boolean = false,
        val conversationList: List<ConversationActive> = emptyList(),
        val professionalList: List<ProfessionalCategory> = emptyList(),
        val notifyError: Boolean = false
    )

    // Loading until the first lists arrive: the chat screen picks its tab from the first loaded data.
    val mutableUiState = MutableStateFlow(MyChatUiState(loading = true))
    /**
     * This is a read-only view of the same flow, so collectors see every state that the jobs
     * assign.
     */
    val uiState: StateFlow<MyChatUiState> = mutableUiState.asStateFlow()

    /**
     * These lists are mutable working copies: the load jobs clear and refill them, and the filters
     * only read them.
     */
    val professionalCategories: ArrayList<ProfessionalCategory> = ArrayList()
    val conversationList: ArrayList<ConversationActive> = ArrayList()

    suspend fun initData() = InitDataJob(this).invoke()

    suspend fun filterConversations(query: String) =
        FilterConversationsJob(this, query).invoke()

    suspend fun filterProfessionals(query: String) =
        FilterProfessionalsJob(this, query).invoke()
}
