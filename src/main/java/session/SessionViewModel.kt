package session

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomizationType

/**
 * The center tab's "session" section: opens the session link the center configured for it.
 */
class SessionViewModel(
    private val customAppRepository: CustomAppRepository
) : ViewModel() {

    /** Hands the session section's link to the action; with no link configured nothing opens. */
    fun launchSession(action: (String) -> Unit) {
        customAppRepository.customAppDto?.center?.sections
            ?.firstOrNull { it.sectionType == CenterTabCustomizationType.SESSION }
            ?.targetUrl?.takeIf { it.isNotBlank() }
            ?.let(action)
    }
}
