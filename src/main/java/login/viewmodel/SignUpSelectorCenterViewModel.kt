/*
 * Exposes the centers that filterCenterByText produces to observers of listFilteredClubs.
 */
package login.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import livedata.LiveEvent

class SignUpSelectorCenterViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Receives either the caller's own list or a new filtered copy, depending on whether the
     * filter text is empty.
     */
    val listFilteredClubs = LiveEvent<List<CentersToRegisterItem>>()

    companion object {
        private val TAG = LiveEvent::class.java.name
    }
}
