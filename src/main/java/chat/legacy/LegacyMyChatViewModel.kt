package chat.legacy

import androidx.lifecycle.ViewModel

import app.chat2.ChatRepository

import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

class LegacyMyChatViewModel(
    val chatRepository: ChatRepository,
) : ViewModel() {

    var conversationsActive: List<ConversationActive> = emptyList()

    var professionalCategories: List<ProfessionalCategory> = emptyList()

    /**
     * Set true by initData when categories load, or by resume on non-professional tabs.
     */
    var stateEnabled = false
}
