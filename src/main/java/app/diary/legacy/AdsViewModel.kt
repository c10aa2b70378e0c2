package app.diary.legacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AdsRepository
import com.zalnerix.common.entities.api.ads.AdsData
import kotlinx.coroutines.launch
import livedata.LiveEvent

class AdsViewModel(val adsRepository: AdsRepository) : ViewModel() {

    /**
     * Null means no ad to show: request failed or ad already handled.
     */
    val adsLiveData = LiveEvent<AdsData?>()

    /** Asks the server for the center's ad; adsLiveData gets it, or null (AdsRequestCoroutine). */
    fun loadAds() {
        viewModelScope.launch { AdsRequestCoroutine(this@AdsViewModel) }
    }
}
