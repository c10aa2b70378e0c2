package app.center

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.customapp.CustomAppCenter
import com.zalnerix.common.entities.api.customapp.CustomAppDto
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType
import com.zalnerix.common.entities.uimodel.customapp.CenterTabSection
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.JointRepository

/**
 * The "my center" tab: the center's sections and contacts from its custom-app data, the diet
 * tiles, and the links its sections open.
 */
class CenterViewModel(
    private val context: Context,
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    private val jointRepository: JointRepository
) : ViewModel() {

    data class CenterUiState(
        val isLoading: Boolean = false,
        val showDiet: Boolean = false,
        val dietData: DietTodayData? = null,
        val shouldScroll: Boolean = false,
        val scrollIndex: Int = 0,
        val hasNotifications: Boolean = false,
        val title: String = "",
        val sections: List<CenterTabSection> = emptyList(),
        val dietSections: List<List<CenterTabSection>> = emptyList(),
        val contacts: List<CenterContactData> = emptyList()
    )

    /** The diet tile's dialogs: no diet contracted, or a failed load. */
    data class CenterDietState(
        val showDialog: Boolean = false,
        val error: Boolean = false
    )

    val centerStateFlow = MutableStateFlow(CenterUiState(isLoading = true))
    val uiFlow: StateFlow<CenterUiState> = centerStateFlow

    val dietStateFlow = MutableStateFlow(CenterDietState())
    val dietFlow: StateFlow<CenterDietState> = dietStateFlow

    /** Set by the notification broadcast: the notifications section shows its dot. */
    var hasNotifications = false

    val customAppRepository get() = settingsRepository.customAppRepository

    /** The club's own web address (blank: the center's page on the server) and its id. */
    val customUrl = ObservableField("")
    val centerId = ObservableField(centersRepository.getCenterId())

    /** The member's user type and role, which choose the fee page. */
    val userTypeStore = ObservableField("member")
    val roleIdStore = ObservableField("0")

    /** The center's custom-app data; empty while none was loaded. */
    fun customApp(): CustomAppDto = customAppRepository.customAppDto ?: CustomAppDto()

    /** The center's colour as an Int, for custom tabs and web views. */
    fun primaryColorInt(): Int = customAppRepository.getPrimaryColorInt()

    /** Fetches the center's custom-app data again and builds the tab from it. */
    fun loadCenterData() {
        viewModelScope.launch(block = CustomAppSaver(this, shouldRefreshCache = true))
    }

    /** Shows the center's sections, diet tiles and contacts as the custom-app data gives them. */
    fun showCenter(center: CustomAppCenter?) {
        val sections = center?.sections.orEmpty()
        centerStateFlow.value = CenterUiState(
            hasNotifications = hasNotifications,
            title = center?.name.orEmpty(),
            sections = sections.filter { it.sectionType != CenterTabCustomizationType.DIET },
            dietSections = sections.filter { it.sectionType == CenterTabCustomizationType.DIET }
                .chunked(2),
            contacts = center?.contacts.orEmpty()
        )
    }

    /** Back to the loaded content after a dialog or the diet screen. */
    fun resetState() {
        dietStateFlow.value = CenterDietState()
        showCenter(customAppRepository.customAppDto?.center)
    }

    /** The member follows a diet when the center offers diets to its members. */
    fun isDietFollowed(): Boolean =
        settingsRepository.getCenterInfo().centerPermission.isActiveDiet

    /**
     * A diet tile: with no diet at the center the "no diet" dialog shows; else today's diet day
     * with the server's code for it opens (the diet screen loads its menu); offline, the error dialog.
     */
    suspend fun fetchDiet() {
        if (!settingsRepository.getCenterInfo().centerPermission.isActiveDiet) {
            dietStateFlow.value = CenterDietState(showDialog = true)
            return
        }
        val today = jointRepository.getDietToday() ?: return run { dietStateFlow.value = CenterDietState(error = true) }
        centerStateFlow.value = centerStateFlow.value.copy(showDiet = true, dietData = today)
    }

    /** A section's own link, with the member's token where the link asks for it. */
    fun openTargetUrl(action: (String) -> Unit, targetUrl: String) {
        action(targetUrl.replace("{token}", loginRepository.getToken()))
    }

    /** An integration section opens the link its section holds. */
    fun openIntegration(sectionId: Int, action: (String?) -> Unit) {
        val section = customAppRepository.customAppDto?.center?.sections
            ?.firstOrNull { it.sectionId == sectionId }
        action(section?.targetUrl?.takeIf { it.isNotBlank() })
    }
}
