package app.diary.tab

import com.zalnerix.common.entities.api.ads.AdsData
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization

/**
 * Immutable UI state for the diary tab. Callers build a new instance for each update, so any field
 * they leave out returns to its default.
 */
data class TabDiaryState(
    val loading: Boolean = false,
    val adsData: AdsData? = null,
    val showRewardsTutorial: Boolean = false,
    val showFaceRecognition: Boolean = false,
    val showPublicProfile: Boolean = false,
    val pollData: PollDataItem? = null,
    val isEmptyPolls: Boolean = false,
    val error: Boolean = false,
    val scrollToPosition: Int = -1,
    val homeTabData: HomeTabCustomization = HomeTabCustomization()
)
