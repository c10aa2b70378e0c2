/*
 * Common contract for view models that expose a list of other assistants and a selected one
 * through uiState. Subclasses decide how selection by index or by member updates that state.
 */
package booking.viewmodel

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import kotlinx.coroutines.flow.StateFlow

abstract class OtherAssistantsBaseViewModel(
    settingsRepository: SettingsRepository
) : ViewModel() {
    abstract val uiState: StateFlow<OtherAssistatsUiState>
    /**
     * Read from settingsRepository once, at construction.
     */
    val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository

    abstract fun selectAssistantByIndex(index: Int)
    abstract fun selectAssistant(memberSelected: MemberPublicProfile)
    abstract fun refreshState()
    abstract fun getSelectedIndex(): Int
}
