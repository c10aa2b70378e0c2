/*
 * Drives the diary home tab by publishing one TabDiaryState at a time, choosing between one-shot
 * prompts, the first active poll and the plain home sections. The usual chain runs updateSettings,
 * then requestSearchPoll, checkFacialRecognition and checkPopups, and checkPopups fetches active
 * polls only once no prompt is due. Prompts are checked in a fixed order: face recognition,
 * rewards tutorial, then public profile. Each pass emits at most one prompt and stops, so the next
 * prompt appears on a later pass. Skipping, answering and refreshing all read and shrink the
 * fetched poll list, while training and diet outcomes go back through callbacks.
 */
package app.diary.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import preferences.AdsPreferences
import storage.CacheStore
import ui.action.DashboardAction
import app.diary.legacy.DietOption
import app.diary.legacy.TrainingAction
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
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

    /**
     * Every update replaces the whole state instead of copying it, so fields not passed take
     * TabDiaryState's defaults. It starts in loading.
     */
    val uiState = MutableStateFlow(
        TabDiaryState(loading = true)
    )
    val uiStateFlow: StateFlow<TabDiaryState> = uiState.asStateFlow()

    /**
     * The prompt flags start true, meaning the prompt may still appear. Showing it flips the flag
     * to false, so each prompt appears at most once per ViewModel instance.
     */
    private val rewardPopupShown = AtomicBoolean(true)
    /**
     * Only the first requestSearchPoll flips this, which changes how later calls run.
     */
    val searchPollRequested = AtomicBoolean(false)
    private val facialRecognitionShown = AtomicBoolean(true)
    private val publicProfileShown = AtomicBoolean(true)

    // Poll Requests
    private val pollItems = mutableListOf<PollDataItem>()

    fun checkPopups() {
        // Reached only when the tutorial is active and not done, since isTutorialPending returns
        // true when it is done or inactive.
        if (settingsRepository.getCenterInfo().centerPermission.isActiveRewardForMembers
            && !isTutorialPending()
        ) {
            if (rewardPopupShown.get()) {
                rewardPopupShown.set(false)
                // Prompt states carry loading = true and no home data, and the return skips the
                // poll fetch until a later pass.
                uiState.value = TabDiaryState(
                    loading = true,
                    showRewardsTutorial = true
                )
                return
            }
        }
        if (settingsRepository.getCenterInfo().centerPermission.isVisiblePublicProfile
            && !settingsRepository.getUserInfo().isSetupPublicProfile
            && LocaleUtils.getAge(settingsRepository.getPersonalData().birthdate, "yyyy-MM-dd") >= 16
        ) {
            if (publicProfileShown.get()) {
                publicProfileShown.set(false)
                uiState.value = TabDiaryState(
                    loading = true,
                    showPublicProfile = true
                )
                return
            }
        }
        val settingsPreferences = settingsRepository.settingsPreferences
        // A missing key counts as wanting polls.
        if (settingsPreferences.sharedPreferences.getBoolean(settingsPreferences.wantPollsKey, true)) {
            viewModelScope.launch {
                try {
                    val responsePollActive = withContext(Dispatchers.IO) {
                        pollsRepository.searchPollActive()
                    }
                    // An empty list, a Failure or a thrown exception all fall back to the home
                    // sections, while any other Result leaves the state unchanged.
                    if (responsePollActive is Result.Success) {
                        if (responsePollActive.data.isNotEmpty()) {
                            // Active polls replace the contents of the list, and the first item
                            // is the one shown.
                            pollItems.clear()
                            pollItems.addAll(responsePollActive.data)
                            showPollState()
                        } else {
                            uiState.value = TabDiaryState(
                                homeTabData = loadHomeCustomization()
                            )
                        }
                    } else if (responsePollActive is Result.Failure) {
                        uiState.value = TabDiaryState(
                            homeTabData = loadHomeCustomization()
                        )
                    }
                } catch (_: Exception) {
                    uiState.value = TabDiaryState(homeTabData = loadHomeCustomization())
                }
            }
        } else {
            uiState.value = TabDiaryState(
                homeTabData = loadHomeCustomization()
            )
        }
    }

    fun loadHomeCustomization(): HomeTabCustomization {
        // Falls back to a default customization when the custom-app data or its start section is
        // absent.
        return settingsRepository.customAppRepository.customAppDto?.start?.toHomeTabCustomization()
            ?: HomeTabCustomization()
    }

    fun requestSearchPoll() {
        // The first call runs the chain inside viewModelScope, and later calls run it directly on
        // the caller's thread.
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
        val userInfo = settingsRepository.getUserInfo()
        if (userInfo.isActiveOnBoarding && userInfo.isAnsweredOnBoarding) {
            val preferences = settingsRepository.settingsPreferences
            if (!preferences.sharedPreferences.getBoolean(preferences.onBoardingShownKey, false)) {
                showOnBoarding = true
            }
        }
        return showOnBoarding
    }

    fun isTutorialPending(): Boolean =
        settingsRepository.getRewardsConfig().isTutorialDone || !settingsRepository.getRewardsConfig().isActiveTutorial

    fun showPollState() {
        val items = pollItems
        // StateFlow keeps only the latest value, so a collector may see just the final state and
        // miss this loading step.
        uiState.value = TabDiaryState(loading = true)
        uiState.value = if (items.size > 0) {
            // Only the first poll is shown: with polls A and B, skipping A makes B the shown one.
            val dataPoll = items[0]
            TabDiaryState(
                loading = false,
                pollData = dataPoll,
                homeTabData = loadHomeCustomization()
            )
        } else {
            TabDiaryState(
                homeTabData = loadHomeCustomization()
            )
        }
    }

    fun refreshPolls() {
        try {
            // Cached polls are shown without a network call. With none, settings are reloaded and
            // the whole prompt-and-poll chain runs again.
            if (pollItems.size > 0) {
                showPollState()
            } else {
                updateSettings()
            }
        } catch (_: Exception) {
            uiState.value = TabDiaryState(homeTabData = loadHomeCustomization())
        }
    }

    fun updateSettings() {
        uiState.value = TabDiaryState(loading = true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Settings load on the IO dispatcher before the chain resumes, so the prompts read
                // the freshly loaded center and user data.
                settingsRepository.loadSettings()
            }
            requestSearchPoll()
        }
    }

    fun checkFacialRecognition() {
        // Due when the center enables it, no face-recognition URL is stored for the member, and
        // the notification preference is on.
        if (settingsRepository.getCenterInfo().centerPermission.isActiveFacialRecognition
            && settingsRepository.getPersonalData().urlFacialRecognition == null
            && faceRecognitionRepository.faceRecognitionPreferences
                .showFacialRecognitionNotification
        ) {
            if (facialRecognitionShown.get()) {
                facialRecognitionShown.set(false)
                uiState.value = TabDiaryState(
                    showFaceRecognition = true,
                    homeTabData = loadHomeCustomization()
                )
                return
            }
        }
        // With no face prompt due, or once it has been shown, control passes to the other prompts
        // and the poll fetch.
        checkPopups()
    }

    fun removePoll(idPoll: String) {
        try {
            // The break matters because removing from the list while iterating it would throw
            // ConcurrentModificationException on the next step, so only the first poll with that
            // id goes. With no match, the same poll is shown again.
            for (item in pollItems) {
                if (item.idPoll == idPoll) {
                    pollItems.remove(item)
                    break
                }
            }
            showPollState()
        } catch (_: Exception) {
            uiState.value =
                TabDiaryState(homeTabData = loadHomeCustomization())
        }
    }

    fun requestSkipPoll(idPoll: String) {
        viewModelScope.launch {
            try {
                val responseSkip = withContext(Dispatchers.IO) {
                    pollsRepository.skipPoll(idPoll)
                }
                // On Success the poll is dropped and the next one, or the home sections, appears.
                // On Failure the same poll is shown again.
                if (responseSkip is Result.Success) {
                    removePoll(idPoll)
                } else if (responseSkip is Result.Failure) {
                    showPollState()
                }
            } catch (_: Exception) {
                uiState.value = TabDiaryState(homeTabData = loadHomeCustomization())
            }
        }
    }

    fun requestSavePoll(poll: ParamsAnswerPoll) {
        // Launched in viewModelScope, so the request is cancelled if the ViewModel is cleared.
        viewModelScope.launch { RequestAnswerPollCoroutine(this@TabDiaryViewModel, poll).requestAnswerPoll() }
    }

    /** The ad of the day first (RequestAdsCoroutine), then face recognition and the other popups. */
    fun refreshAll() {
        uiState.value = TabDiaryState(loading = true)
        viewModelScope.launch { RequestAdsCoroutine(this@TabDiaryViewModel).requestAds() }
    }

    /** After the face-recognition prompt: the home sections again, with the remaining popups. */
    fun reloadHomeData() {
        // Skips the face check and goes straight to the rewards and public-profile prompts, then
        // the polls.
        checkPopups()
    }

    fun getHomeTabCustomization(): HomeTabCustomization = loadHomeCustomization()

    /** The training card's way: the member's routine, or picking one when the center allows it. */
    fun checkTraining(onResult: (DashboardAction?) -> Unit) {
        viewModelScope.launch {
            // The callback's second argument is ignored. ROUTINE hides the dashboard action,
            // SELF_TRAINING shows it and NOTHING passes null.
            CheckTrainingCoroutine({ action, _ ->
                onResult(
                    when (action) {
                        TrainingAction.ROUTINE -> DashboardAction.HideAction
                        TrainingAction.SELF_TRAINING -> DashboardAction.ShowAction
                        TrainingAction.NOTHING -> null
                    }
                )
            }, this@TabDiaryViewModel).checkTraining()
        }
    }

    /** Today's diet, or generating one; with neither, the polls are checked again. */
    fun checkDiet(onResult: (DashboardAction) -> Unit) {
        viewModelScope.launch {
            CheckDietDataCoroutine({ option, diet ->
                when (option) {
                    DietOption.DIET, DietOption.GENERATE_DIET -> onResult(DashboardAction.DietAction(diet))
                    // On this branch onResult is never called, so the caller receives no dashboard
                    // action.
                    DietOption.NOTHING -> refreshPolls()
                }
            }, this@TabDiaryViewModel).checkDietData()
        }
    }
}
