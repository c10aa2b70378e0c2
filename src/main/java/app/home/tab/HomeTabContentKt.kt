/*
 * Shows the home tab: it collects the view model's UI state and, inside a swipe-to-refresh
 * container, shows either a loading header or a lazy list of customized sections. Ads, polls, an
 * error dialog and a configuration prompt are layered over it, each driven by a field of the same
 * state. User choices become DashboardAction callbacks or view model calls. A tab-type ad sets
 * scrollToIndex, HomeTabCard scrolls to it and then resets it to -1 through onScrolled. Pull to
 * refresh and ON_RESUME both call checkPopups, and ON_CREATE puts the state back into loading.
 */
package app.home.tab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.Zaltalin.TgApp.R
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomizationType
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.diary.tab.TabDiaryViewModel
import app.diary.tab.TabDiaryState
import app.helpers.CommonHelpers
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import ui.action.DashboardAction
import app.ads.ActionAds
import app.ads.ui.ShowAds
import app.ui.SectionHeader
import app.poll.list.ShowPolls
import app.faceconfig.ConfigPrompt
import livedata.ConfigChoice

/**
 * Settings, colors and permissions are read again on every recomposition, so a change in the
 * repositories shows up on the next state emission rather than through a flow of their own.
 */
@Composable
internal fun DiaryTabScreen(
    viewModel: TabDiaryViewModel,
    onActionInTab: (DashboardAction) -> Unit
) {
    // Every emission of uiStateFlow recomposes this whole function, including the ads, polls,
    // dialog and prompt below the refresh container.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val settings = viewModel.settingsRepository

    val primaryColor = settings.customAppRepository.getPrimaryColorValue()
    val primaryTextColor = settings.customAppRepository.getButtonTextColorValue()

    // Set to true on pull and cleared only when a composition sees loading false, so the indicator
    // keeps spinning until the view model leaves the loading state.
    var isRefreshing by remember { mutableStateOf(false) }
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing)
    val context = LocalContext.current

    // Holds a pending list position: -1 for none, otherwise a section index set by a tab ad and
    // cleared by HomeTabCard once it has scrolled.
    var scrollToIndex by remember { mutableStateOf(-1) }

    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            isRefreshing = true
            viewModel.checkPopups()
        },
        indicator = { swipeState, trigger ->
            SwipeRefreshIndicator(
                state = swipeState,
                refreshTriggerDistance = trigger,
                scale = true,
                contentColor = primaryColor
            )
        }
    ) {
        if (uiState.loading) {
            SectionHeader(borderColor = primaryColor)

            // While loading, the rewards tutorial takes precedence over the public profile. The
            // action is dispatched once each time these flags change.
            LaunchedEffect(uiState.showRewardsTutorial, uiState.showPublicProfile) {
                if (uiState.showRewardsTutorial) {
                    onActionInTab(DashboardAction.FlagAction())
                } else if (uiState.showPublicProfile) {
                    onActionInTab(DashboardAction.CloseAction)
                }
            }
        } else {
            // Content is ready at this point, so the pull-to-refresh indicator is stopped here.
            isRefreshing = false
            val memberPermission = settings.customAppRepository.getMemberPermissions()
            // Missing member permissions count as having no QR reader.
            val hasQR = memberPermission?.isActiveQrReader ?: false

            val centerPermission = settings.getCenterInfo().centerPermission
            val permissionMemberData = settings.getUserInfo()
            // Loyalty alone is enough; premium also needs the member's own premium flag. For
            // example, loyalty false, premium true and member flag false gives false. Any
            // exception while reading these values also gives false.
            val hasPremiumOrLoyalty = try {
                centerPermission.isActiveLoyalty ||
                        (centerPermission.isActivePremium && permissionMemberData.isActiveServicePremiun)
            } catch (_: Exception) { false }

            val hasOnBoarding = viewModel.shouldShowOnBoarding()

            HomeTabCard(
                hasQr = hasQR,
                hasPremiumOrLoyalty = hasPremiumOrLoyalty,
                hasOnBoarding = hasOnBoarding,
                scrollToPosition = scrollToIndex,
                primaryColor = primaryColor,
                primaryTextColor = primaryTextColor,
                onScrolled = { scrollToIndex = -1 },
                onActionInTab = onActionInTab,
                homeTabData = uiState.homeTabData
            )
        }
    }

    // Ads are shown only while adsData is non-null; the callback gets the ad id, its action and an
    // optional URL.
    uiState.adsData?.let {
        ShowAds(
            display = true,
            adsData = it,
            primaryColor = primaryColor,
            primaryTextColor = primaryTextColor
        ) { id, actionAds, url ->
            // Remember the last ad shown
            val lastAdPreference = viewModel.adsRepository.adsPreference
            // apply() writes the id in the background, and the id is stored before any navigation
            // so it is kept whatever the action does next.
            lastAdPreference.preferences.edit().putString(lastAdPreference.key, id).apply()
            // A non-null URL takes precedence over the ad's action type.
            if (url != null) {
                onActionInTab(DashboardAction.OpenUrlAction(url))
            } else {
                when (actionAds) {
                    ActionAds.Nutrition -> onActionInTab(DashboardAction.NutritionAction)
                    ActionAds.NutritionAdvice -> {
                        // The base address is built from the center id, the context and the login
                        // token; the two cases below append a different string resource to the
                        // same base.
                        val adviceAdsUrl = CommonHelpers.getTrialOperativeZone(
                            viewModel.centersRepository.getCenterId().toInt(),
                            context,
                            viewModel.loginRepository.getToken()
                        )
                        onActionInTab(DashboardAction.OpenUrlAction(adviceAdsUrl))
                    }

                    ActionAds.NutritionAdviceSkip -> onActionInTab(DashboardAction.SkipAction)
                    ActionAds.NutritionApp -> {
                        val nutritionUrl = CommonHelpers.getTrialOperativeZone(
                            viewModel.centersRepository.getCenterId().toInt(),
                            context,
                            viewModel.loginRepository.getToken()
                        ) + context.getString(R.string.url_base_easy_query_redirect_fee)
                        onActionInTab(DashboardAction.OpenUrlAction(nutritionUrl))
                    }
                    ActionAds.ServicesNutrition -> {
                        val nutritionServicesUrl = CommonHelpers.getTrialOperativeZone(
                            viewModel.centersRepository.getCenterId().toInt(),
                            context,
                            viewModel.loginRepository.getToken()
                        ) + context.getString(R.string.url_base_easy_query_redirect_services)
                        onActionInTab(DashboardAction.OpenUrlAction(nutritionServicesUrl))
                    }
                    ActionAds.YourNutritionalPlan -> onActionInTab(DashboardAction.ScheduleAction(null))
                    // A null action from checkTraining means there is nothing to open, so polls
                    // are refreshed instead.
                    ActionAds.Training -> viewModel.checkTraining { action ->
                        if (action != null) onActionInTab(action) else viewModel.refreshPolls()
                    }
                    ActionAds.Activities -> onActionInTab(DashboardAction.ActivitiesAction)
                    ActionAds.Diet -> viewModel.checkDiet { onActionInTab(it) }
                    ActionAds.UrlAds -> {
                        val publicCapacityUrl =
                            settings.getCenterInfo().centerSetting.publicCapacityUrl
                        // Without a public capacity URL for the center, the tap falls back to
                        // refreshing polls.
                        if (publicCapacityUrl != null) {
                            onActionInTab(DashboardAction.OpenUrlAction(publicCapacityUrl))
                        } else {
                            viewModel.refreshPolls()
                        }
                    }
                    ActionAds.CameraPermission -> onActionInTab(DashboardAction.LoadAction)
                    ActionAds.CameraPermissionSkip -> onActionInTab(DashboardAction.ExitAction)
                    ActionAds.InBodyFeature -> onActionInTab(DashboardAction.SaveAction)
                    ActionAds.InBodyFeatureSkip -> onActionInTab(DashboardAction.DoneAction)
                    ActionAds.DiaryTab, ActionAds.TrainingTab, ActionAds.BodyCompositionTab, ActionAds.DietTab -> {
                        // Index of the first section whose type matches the tapped tab ad, or -1
                        // if none matches. A match is used as the list position directly, since
                        // the list holds only sections. -1 leaves no scroll pending.
                        scrollToIndex = viewModel.getHomeTabCustomization().sections.indexOfFirst {
                            // The else branch only satisfies exhaustiveness, because the outer
                            // branch already limits actionAds to these four values. For example,
                            // with sections [DIET, DIARY, TRAINING], TrainingTab gives index 2.
                            when (actionAds) {
                                ActionAds.DiaryTab -> it.type == HomeTabCustomizationType.DIARY
                                ActionAds.TrainingTab -> it.type == HomeTabCustomizationType.TRAINING
                                ActionAds.BodyCompositionTab -> it.type == HomeTabCustomizationType.BODY_COMPOSITION
                                ActionAds.DietTab -> it.type == HomeTabCustomizationType.DIET
                                else -> false
                            }
                        }.let { index ->
                            if (index >= 0) index else -1
                        }
                        // Polls are refreshed after the scroll target is set. Every ad action not
                        // listed above also ends in refreshPolls.
                        viewModel.refreshPolls()
                    }
                    else -> viewModel.refreshPolls()
                }
            }
        }
    }

    // Polls are shown only while pollData is set.
    ShowPolls(
        displayPolls = uiState.pollData != null,
        pollData = uiState.pollData,
        dateApp = settings.getAppDate().date,
        timeZone = settings.getTimeZone(),
        dataAds = viewModel.centersRepository.getCenter(),
        removePoll = {
            viewModel.removePoll(it)
        },
        onSubmitClicked = {
            viewModel.uiState.value = TabDiaryState(loading = true)
            viewModel.requestSavePoll(it)
        },
        onCancelClicked = {
            viewModel.uiState.value = TabDiaryState(loading = true)
            viewModel.requestSkipPoll(it)
        },
        rewardsAppSetting = settings.getRewardsAppSetting(),
        primaryColor = settings.customAppRepository.getPrimaryColorValue(),
        primaryTextColor = settings.customAppRepository.getButtonTextColorValue()
    )

    // Shown while uiState.error is true. The close icon and the retry button both call refreshAll,
    // so dismissing the dialog also retries.
    showLevelResultDialog(
        isVisible = uiState.error,
        dialogScreenConfig = DialogConfig(
            showCloseIcon = true,
            closeAction = {
                viewModel.refreshAll()
            },
            title = stringResource(R.string.txt_ops) + " " + stringResource(R.string.txt_something_didnt_go_well),
            description = stringResource(R.string.msg_impossible_to_perform_the_action),
            message = stringResource(R.string.msg_remember_connection_status),
            buttonText = stringResource(R.string.btn_txt_try_again),
            buttonAction = {
                viewModel.refreshAll()
            },
        ),
        type = LevelResultScreen.ERROR
    )

    ConfigPrompt(
        showDialog = uiState.showFaceRecognition,
        onClickAction = {
            when (it) {
                // Only CONFIG_NOW navigates. Any other choice is stored, and the home data is
                // reloaded.
                ConfigChoice.CONFIG_NOW -> onActionInTab(DashboardAction.ChangeAction)
                else -> {
                    val choicePreference = viewModel.faceRecognitionRepository.faceRecognitionPreferences
                    // The choice is stored by ordinal, so reordering ConfigChoice changes what
                    // earlier stored values mean.
                    choicePreference.preferences.edit().putInt(choicePreference.choiceKey, it.ordinal).apply()
                    viewModel.reloadHomeData()
                }
            }
        },
        color = settings.customAppRepository.getPrimaryColorValue(),
        backgroundColor = settings.customAppRepository.getButtonTextColorValue()
    )

    // Only ON_CREATE and ON_RESUME are handled; all other lifecycle events are ignored.
    LifecycleEffect(
        onEvent = { event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // On create, searchPollRequested is cleared and the screen is forced into
                    // loading before any data arrives.
                    viewModel.searchPollRequested.set(false)
                    viewModel.uiState.value = TabDiaryState(loading = true)
                }
                // Resuming runs the same popup check as a pull to refresh.
                Lifecycle.Event.ON_RESUME -> viewModel.checkPopups()
                else -> {}
            }
        }
    )
}

/**
 * Draws one list item per section, in order, so list position equals section index.
 * DiaryTabScreen's scrollToIndex relies on this. hasQr and hasOnBoarding are accepted but not
 * passed on to the items.
 */
@Composable
internal fun HomeTabCard(
    hasQr: Boolean,
    hasPremiumOrLoyalty: Boolean,
    hasOnBoarding: Boolean,
    scrollToPosition: Int,
    primaryColor: Color,
    primaryTextColor: Color,
    onScrolled: () -> Unit,
    onActionInTab: (DashboardAction) -> Unit,
    homeTabData: HomeTabCustomization
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState
    ) {
        // An empty sections list renders an empty column, and any scroll request then has no
        // target.
        items(homeTabData.sections) { section ->
            HomeTabSectionItem(
                section = section,
                primaryColor = primaryColor,
                primaryTextColor = primaryTextColor,
                onActionInTab = onActionInTab,
                hasPremiumOrLoyalty = hasPremiumOrLoyalty
            )
        }
    }

    // Keyed on the position: resetting it to -1 through onScrolled restarts the effect with
    // nothing to do. Because of that reset, tapping the same tab ad twice still changes the key
    // and scrolls again.
    LaunchedEffect(scrollToPosition) {
        // -1 means there is no pending scroll
        if (scrollToPosition >= 0) {
            // This suspends until the animation ends. If the key changes first, the coroutine is
            // cancelled and onScrolled is not called.
            listState.animateScrollToItem(scrollToPosition)
            onScrolled()
        }
    }
}

/**
 * Wraps HomeTabSectionContent for one section and passes its colors and hasPremiumOrLoyalty
 * through. hasPremiumOrLoyalty defaults to false when omitted.
 */
@Composable
internal fun HomeTabSectionItem(
    section: HomeTabSection,
    primaryColor: Color,
    primaryTextColor: Color,
    onActionInTab: (DashboardAction) -> Unit,
    hasPremiumOrLoyalty: Boolean = false
) {
    // All three callbacks, for general actions, community and messages, dispatch
    // DashboardAction.ChangeAction, so every tap inside a section leads to the same dashboard
    // action.
    HomeTabSectionContent(
        section = section,
        hasPremiumOrLoyalty = hasPremiumOrLoyalty,
        primaryColor = primaryColor,
        primaryTextColor = primaryTextColor,
        onActionInTab = { onActionInTab(DashboardAction.ChangeAction) },
        onCommunitySectionClick = { onActionInTab(DashboardAction.ChangeAction) },
        onMessagesSectionClick = { onActionInTab(DashboardAction.ChangeAction) }
    )
}
