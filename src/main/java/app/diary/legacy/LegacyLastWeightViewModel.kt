package app.diary.legacy

import androidx.lifecycle.ViewModel
import livedata.LiveEvent
import app.weight.RepositoryStore as CurrentWeightRepository
import com.zalnerix.common.entities.api.home.CurrentWeightData

class LegacyLastWeightViewModel(
    /**
     * Object use to access to the last current weight data.
     */
    val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {

    /**
     * Null value means no weight data, either returned as such or failed.
     */
    val currentWeightLiveData = LiveEvent<CurrentWeightData?>()
}
