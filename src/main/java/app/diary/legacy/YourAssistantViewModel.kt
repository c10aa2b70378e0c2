/*
 * Holds the preferences, center repository and storage that AssistantDataRequest uses, plus the
 * progress event that it fills.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import storage.StorageManager
import com.zalnerix.common.entities.api.home.AssistantProgressData
import livedata.LiveEvent
import preferences.InductionAssistantPreferences

class YourAssistantViewModel(
    val braveVanPreferences: InductionAssistantPreferences,
    val centerRepository: CentersRepository,
    val assistantProgressDataRepository: StorageManager
) : ViewModel() {

    /**
     * Null is published when progress reaches 100 or when the load fails.
     */
    val assistantProgress = LiveEvent<AssistantProgressData?>()
}
