package app.diary.legacy

import androidx.lifecycle.ViewModel
import app.repository.AdsRepository
import com.zalnerix.common.entities.api.ads.AdsData
import livedata.LiveEvent

class AdsViewModel(val adsRepository: AdsRepository) : ViewModel() {

    /**
     * Null means no ad to show: request failed or ad already handled.
     */
    val adsLiveData = LiveEvent<AdsData?>()
}
