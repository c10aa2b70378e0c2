/*
 * Serves a fixed list of assistants from OtherAssistantsData and tracks which member is selected,
 * emitting a fresh OtherAssistatsUiState on each change. Init, refresh and selection all go
 * through emitState, which rebuilds the whole state from the current fields.
 */
package booking.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.booking.OtherAssistantsData
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ControlOtherAssistantsViewModel(
    private val assistantsData: OtherAssistantsData?,
    settingsRepository: SettingsRepository
) : OtherAssistantsBaseViewModel(settingsRepository) {
    private var memberSelected: MemberPublicProfile? = null
    private var otherAssistants: List<MemberPublicProfile> = emptyList()
    /**
     * Index of the initially selected member. With ids [1, 2] and member 2 selected it is 1, an
     * unmatched member gives -1, and missing data gives 0. Only init sets it.
     */
    private var selectedIndex: Int = -1
    private val state = MutableStateFlow(OtherAssistatsUiState())

    init {
        // The fields are filled in a launched coroutine, so uiState shows the default empty state
        // until it runs.
        viewModelScope.launch {
            this@ControlOtherAssistantsViewModel.memberSelected = this@ControlOtherAssistantsViewModel.assistantsData?.memberSelected
            this@ControlOtherAssistantsViewModel.otherAssistants = this@ControlOtherAssistantsViewModel.assistantsData?.otherAssistants ?: emptyList()
            this@ControlOtherAssistantsViewModel.selectedIndex = this@ControlOtherAssistantsViewModel.assistantsData?.otherAssistants?.indexOfFirst { it.id == this@ControlOtherAssistantsViewModel.memberSelected?.id } ?: 0
            this@ControlOtherAssistantsViewModel.emitState(indexToScroll = null)
        }
    }

    override fun refreshState() {
        emitState(indexToScroll = null)
    }

    override val uiState: StateFlow<OtherAssistatsUiState>
        get() = state.asStateFlow()

    override fun selectAssistant(newMemberSelected: MemberPublicProfile) {
        viewModelScope.launch {
            val selectedIndex = otherAssistants.indexOfFirst { it.id == newMemberSelected.id }
            // Members absent from the list are ignored. A match also sets indexToScroll so the UI
            // can scroll to it.
            if (selectedIndex >= 0) {
                memberSelected = newMemberSelected
                emitState(indexToScroll = selectedIndex)
            }
        }
    }

    override fun selectAssistantByIndex(index: Int) {
        viewModelScope.launch {
            // index must lie within otherAssistants, otherwise the lookup throws inside the
            // coroutine.
            memberSelected = otherAssistants[index]
            this@ControlOtherAssistantsViewModel.emitState(indexToScroll = null)
        }
    }

    override fun getSelectedIndex(): Int = selectedIndex

    private fun emitState(indexToScroll: Int?) {
        state.value = OtherAssistatsUiState(
            listAssistants = otherAssistants,
            assistantSelected = memberSelected,
            indexToScroll = indexToScroll
        )
    }
}
