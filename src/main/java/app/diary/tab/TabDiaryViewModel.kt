package app.diary.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import app.facerecognition.FaceRecognitionRepository
import app.polls.repo.PollsRepository
import app.repository.AdsRepository
import app.repository.CentersRepository
import app.repository.DietRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.customapp.toHomeTabCustomization
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LocaleUtils
import java.util.concurrent.atomic.AtomicBoolean

class TabDiaryViewModel(
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository,
    val pollsRepository: PollsRepository,
    val adsRepository: AdsRepository,
    val loginRepository: LoginRepository,
    val dietRepository: DietRepository,
    val workoutResumeRepository: CacheStore,
    val faceRecognitionRepository: FaceRecognitionRepository
) : ViewModel() {

    private val uiState = MutableStateFlow(
        TabDiaryState(showProgress = false)
    )
    val uiStateFlow: StateFlow<TabDiaryState> = uiState.asStateFlow()

    /**
     * Each flag starts true and is cleared the first time its popup is shown, so each popup
     * appears at most once per ViewModel instance.
     */
    private val rewardPopupShown = AtomicBoolean(true)
    private val searchPollRequested = AtomicBoolean(false)
    private val facialRecognitionShown = AtomicBoolean(true)
    private val publicProfileShown = AtomicBoolean(true)

    // Poll Requests
    private val pollItems = mutableListOf<PollDataItem>()

    /**
     * Popups are checked in a fixed order: reward, then public profile, then polls. The first one
     * that applies sets the state and returns, so the later checks wait for the next call.
     */
    fun checkPopups() {
        if (settingsRepository.getCenter().centerPermission.isActiveRewardForMembers
            && !isTutorialPending()
        ) {
            if (rewardPopupShown.get()) {
                rewardPopupShown.set(false)
                uiState.value = TabDiaryState(
                    showProgress = true,
                    showReward = true
                )
                return
            }
        }
        if (settingsRepository.getCenter().centerPermission.isVisiblePublicProfile
            && !settingsRepository.userProfile.isSetupPublicProfile
            && LocaleUtils.getAge(settingsRepository.personalData.birthdate, "yyyy-MM-dd") >= 16
        ) {
            if (publicProfileShown.get()) {
                publicProfileShown.set(false)
                uiState.value = TabDiaryState(
                    showProgress = true,
                    showPublicProfile = true
                )
                return
            }
        }
        if (settingsRepository.settingsPreferences.showPollsNotifications) {
            viewModelScope.launch {
                try {
                    val responsePollActive = withContext(Dispatchers.IO) {
                        pollsRepository.searchPollActive()
                    }
                    if (responsePollActive is Result.Success) {
                        if (responsePollActive.data.isNotEmpty()) {
                            // Active polls are appended to the list rather than replacing it, and
                            // the first item is the one shown.
                            pollItems.addAll(responsePollActive.data)
                            showPollState()
                        } else {
                            uiState.value = TabDiaryState(
                                customization = loadHomeCustomization()
                            )
                        }
                    } else if (responsePollActive is Result.Failure) {
                        uiState.value = TabDiaryState(
                            customization = loadHomeCustomization()
                        )
                    }
                } catch (_: Exception) {
                    uiState.value = TabDiaryState(customization = loadHomeCustomization())
                }
            }
        } else {
            uiState.value = TabDiaryState(
                customization = loadHomeCustomization()
            )
        }
    }

    fun loadHomeCustomization(): HomeTabCustomization {
        // Falls back to a default HomeTabCustomization when nothing is cached or the cache has no
        // start section.
        return settingsRepository.customAppCache.cachedValue?.start?.toHomeTabCustomization()
            ?: HomeTabCustomization()
    }

    fun requestSearchPoll() {
        // Only the first call launches a coroutine; later calls run the check directly on the
        // caller's thread.
        if (!searchPollRequested.get()) {
            searchPollRequested.set(true)
            viewModelScope.launch {
                checkFacialRecognition()
            }
        } else {
            checkFacialRecognition()
        }
    }

    // Onboarding is active and answered, but its flag in the preferences is not set yet
    fun shouldShowOnBoarding(): Boolean {
        var showOnBoarding = false
        if (settingsRepository.onBoardingSettings.isActiveOnBoarding
            && settingsRepository.onBoardingSettings.isAnsweredOnBoarding
        ) {
            if (!settingsRepository.onBoardingPreferences.isOnBoardingShown) {
                showOnBoarding = true
            }
        }
        return showOnBoarding
    }

    fun isTutorialPending(): Boolean =
        settingsRepository.tutorialSettings.isTutorialDone || !settingsRepository.tutorialSettings.isActiveTutorial

    fun showPollState() {
        val items = pollItems
        uiState.value = TabDiaryState(showProgress = true)
        // An empty list falls back to the home customization state.
        uiState.value = if (items.size > 0) {
            val dataPoll = items[0]
            TabDiaryState(
                showProgress = true,
                dataPoll = dataPoll
            )
        } else {
            TabDiaryState(
                customization = loadHomeCustomization()
            )
        }
    }

    /**
     * With polls still queued, the next one is shown without a request; otherwise settings are
     * saved and the whole popup chain runs again.
     */
    fun refreshPolls() {
        try {
            if (pollItems.size > 0) {
                showPollState()
            } else {
                updateSettings()
            }
        } catch (_: Exception) {
            uiState.value = TabDiaryState(customization = loadHomeCustomization())
        }
    }

    fun updateSettings() {
        uiState.value = TabDiaryState(showProgress = true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                settingsRepository.saveSettings()
            }
            // This runs after saveSettings has finished, so the popup checks see the saved
            // settings.
            requestSearchPoll()
        }
    }

    /**
     * Facial enrolment is checked before the other popups. When it doesn't apply or was already
     * shown, control falls through to checkPopups.
     */
    fun checkFacialRecognition() {
        if (settingsRepository.getCenter().centerPermission.isActiveFacialRecognition
            && settingsRepository.personalData.urlFacialRecognition == null
            && faceRecognitionRepository.faceRecognitionPreferences
                .showFacialRecognitionNotification
        ) {
            if (facialRecognitionShown.get()) {
                facialRecognitionShown.set(false)
                uiState.value = TabDiaryState(
                    showProgress = true,
                    showEnrolFace = true
                )
                return
            }
        }
        checkPopups()
    }

    fun removePoll(idPoll: String) {
        try {
            // The loop breaks right after the removal, so the list is never iterated again after
            // it changes, which would throw ConcurrentModificationException; only the first poll
            // with a matching id is removed.
            for (item in pollItems) {
                if (item.idPoll == idPoll) {
                    pollItems.remove(item)
                    break
                }
            }
            showPollState()
        } catch (_: Exception) {
            uiState.value =
                TabDiaryState(customization = loadHomeCustomization())
        }
    }

    fun requestSkipPoll(idPoll: String) {
        viewModelScope.launch {
            try {
                val responseSkip = withContext(Dispatchers.IO) {
                    pollsRepository.skipPoll(idPoll)
                }
                // A failed skip keeps the poll in the list and shows it again.
                if (responseSkip is Result.Success) {
                    removePoll(idPoll)
                } else if (responseSkip is Result.Failure) {
                    showPollState()
                }
            } catch (_: Exception) {
                uiState.value = TabDiaryState(customization = loadHomeCustomization())
            }
        }
    }

}
