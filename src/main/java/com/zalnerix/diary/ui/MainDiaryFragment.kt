/*
 * Hosts the diary home screen. On each resume it asks MainDiaryViewModel to reload, and a chain of
 * LiveData observers then decides what appears before the component list. The first notifications
 * result broadcasts the push flag and loads ads. An ad opens a commercial dialog whose action
 * either navigates away or rebuilds the list, while no ad goes on to a facial recognition gate, a
 * one-time rewards tutorial and pending polls. The poll, error and reload observers end in
 * showDefaultScreen, which builds the controller list shared with the view model. Observers and
 * the broadcast receiver are attached in onViewCreated and detached in onDestroyView.
 */
package com.zalnerix.diary.ui

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.diary.list.DiaryAdapter
import ads.DiaryNavTarget
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.bindings.ExerciseListHeaderBinding
import colors.ContextColorUtils
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.ads.AdsData
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.PollType
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.ui.activities.WebViewActivity
import components.DiaryComponentController
import controllers.ChatController
import controllers.DietController
import controllers.HeaderController
import controllers.InductionController
import controllers.OverviewController
import controllers.RewardsController
import controllers.ShopController
import controllers.SummaryController
import controllers.TrainingController
import app.diet.viewmodel.DietViewModel
import app.dialog.CommercialAdDialog
import app.dialog.ResultScreenFragment as ResultDialog
import androidx.navigation.Navigation
import home.NavToConversationDirections
import app.polls.detail.CustomPollDialog
import app.polls.detail.PollDetailDialog
import app.web.buildCustomUrl
import androidx.navigation.NavController as NavigationController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import preferences.InductionAssistantPreferences
import app.polls.detail.PollResultDialog
import app.repository.SettingsRepository
import app.rewards2.RewardsHomeViewModel
import app.rewards.RewardsTutorialContract
import app.diary.legacy.AdsViewModel
import viewmodels.ChatViewModel
import viewmodels.InductionViewModel
import app.diary.legacy.MainDiaryViewModel
import viewmodels.OverviewViewModel
import app.diary.legacy.ProfileAccountViewModel
import app.diary.legacy.ShopDiaryViewModel
import viewmodels.SummaryViewModel
import viewmodels.TrainingViewModel
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import androidx.viewbinding.ViewBindings
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainDiaryFragment : Fragment() {

    /**
     * Its controllers field holds the list built in showDefaultScreen, which removeController
     * edits, and its repositories supply settings, center id and token for the navigation branches
     * below.
     */
    val mainDiaryViewModel: MainDiaryViewModel by viewModel()
    private val adsViewModel: AdsViewModel by viewModel()
    private val profileViewModel: ProfileAccountViewModel by viewModel()

    /**
     * Set only in onCreateView; every observer and callback reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: ExerciseListHeaderBinding
    /**
     * Null until showDefaultScreen runs, and null again after onViewCreated or a RESET_HOME
     * broadcast; removeController and the receiver skip their adapter work while it is null.
     */
    private var adapter: DiaryAdapter? = null
    /**
     * Looked up from the view in onViewCreated; the commercial listener and showDefaultScreen use
     * it, so they need the view to be created first.
     */
    private lateinit var navController: NavigationController

    // Target chosen from a commercial dialog, handled once the diary list is rebuilt
    private var pendingNavTarget: DiaryNavTarget? = null

    // The rewards tutorial is launched at most once
    private val resultShown = AtomicBoolean(true)
    /**
     * Starts true; showErrorResultScreen sets it false the first time facial recognition is
     * pending, so that case halts the flow only once per fragment instance.
     */
    private val notificationsLoaded = AtomicBoolean(true)
    /**
     * False means the next notifications result loads ads; once set, later results skip ads.
     * onDestroyView resets it so a new view loads ads again.
     */
    private val reloadPending = AtomicBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root must be a CoordinatorLayout for the binding cast
        // below.
        val root = layoutInflater.inflate(R.layout.fragment_main_diary, null, false)
        // missingId always holds the id being looked up, so when a lookup fails the exception
        // names that view; the four views are checked in nesting order and the first missing one
        // is reported.
        var missingId = R.id.frame_loading
        val frameLoading = ViewBindings.findChildViewById<View>(root, R.id.frame_loading) as FrameLayout?
        if (frameLoading != null) {
            missingId = R.id.progressBar_loading
            val progressBar = ViewBindings.findChildViewById<View>(root, R.id.progressBar_loading) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.rv_diary
                val diaryRecycler = ViewBindings.findChildViewById<View>(root, R.id.rv_diary) as RecyclerView?
                if (diaryRecycler != null) {
                    missingId = R.id.swipe_main_diary
                    val swipeContainer = ViewBindings.findChildViewById<View>(root, R.id.swipe_main_diary) as SwipeRefreshLayout?
                    if (swipeContainer != null) {
                        binding = ExerciseListHeaderBinding(
                            root as CoordinatorLayout,
                            frameLoading,
                            progressBar,
                            diaryRecycler,
                            swipeContainer
                        )
                        return root
                    }
                }
            }
        }
        // Reached only when one of the four views is absent, e.g. if frame_loading and
        // progressBar_loading are found but rv_diary is not, the message names rv_diary.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    // ── Ads / commercial ──────────────────────────────────────────────────────

    private val adsObserver = Observer<AdsData?> { data ->
        data?.let {
            // A non-null ad hides the loader and shows the commercial dialog, whose actions come
            // back through commercialListener; a null ad continues the flow via
            // showErrorResultScreen instead.
            binding.frameLoading.visibility = View.GONE
            CommercialAdDialog().apply {
                listener = commercialListener
                adData = it
            }.show(childFragmentManager, "CommercialDialog")
        } ?: showErrorResultScreen()
    }

    /**
     * Called by the commercial dialog with the chosen action id and the ad id, and dispatches on
     * the matching DiaryNavTarget.
     */
    private val commercialListener = CommercialAdDialog.AdActionListener { actionId, adId ->
        val adsPreferences = adsViewModel.adsRepository.adsPreference
        // The ad id is stored before dispatch, whatever action follows.
        adsPreferences.preferences.edit().putString(adsPreferences.key, adId).apply()
        // find returns null for an unmatched actionId; a null subject reaches only the else
        // branch, which continues via showErrorResultScreen.
        when (val target = DiaryNavTarget.values().find { it.value == actionId }) {
            // Shop, profile and chat are reached by app-wide broadcasts rather than through this
            // fragment's NavController.
            DiaryNavTarget.SHOP -> requireContext().sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_SHOP"))
            DiaryNavTarget.GENERIC_SCREEN -> {
                val ctx = requireContext()
                val localeCode = mainDiaryViewModel.loginRepository.getToken()
                openUrl(buildCustomUrl(mainDiaryViewModel.centerRepository.getCenterId().toInt(), ctx, localeCode))
            }
            DiaryNavTarget.REWARDS -> {
                // The rewards home opens directly only when the tutorial is both done and active,
                // and only from main_diary; otherwise the tutorial opens with openBeforeRewards
                // set, if reachable from the current destination.
                val tutorialShown = mainDiaryViewModel.settingsRepository.getRewardsConfig().isTutorialDone
                val tutorialActive = mainDiaryViewModel.settingsRepository.getRewardsConfig().isActiveTutorial
                if (tutorialShown && tutorialActive) {
                    val destination = navController.currentDestination
                    if (destination != null && R.id.main_diary == destination.id) {
                        navController.navigate(R.id.nav_to_rewards, null)
                    }
                } else {
                    val destination = navController.currentDestination
                    // Checking getAction first keeps navigate from throwing when the action is not
                    // reachable from the current destination; the same check guards the other
                    // navigate calls here.
                    if (destination != null && destination.getAction(R.id.action_nav_to_tutorial_rewards) != null) {
                        val bundle = Bundle()
                        bundle.putBoolean("openBeforeRewards", true)
                        navController.navigate(R.id.action_nav_to_tutorial_rewards, bundle)
                    }
                }
            }
            DiaryNavTarget.GENERIC_BOOKING -> {
                val ctx = requireContext()
                // Booking and profile start from the same custom URL and differ only in the string
                // resource appended to it.
                val url = buildCustomUrl(mainDiaryViewModel.centerRepository.getCenterId().toInt(), ctx, mainDiaryViewModel.loginRepository.getToken()) + ctx.getString(R.string.url_base_easy_query_redirect_fee)
                openUrl(url)
            }
            DiaryNavTarget.GENERIC_PROFILE -> {
                val ctx = requireContext()
                val url = buildCustomUrl(mainDiaryViewModel.centerRepository.getCenterId().toInt(), ctx, mainDiaryViewModel.loginRepository.getToken()) + ctx.getString(R.string.url_base_easy_query_redirect_services)
                openUrl(url)
            }
            DiaryNavTarget.BOOKING -> {
                val destination = navController.currentDestination
                if (destination != null && destination.getAction(R.id.action_main_diary_to_nav_to_timetable_booking) != null) {
                    val bundle = Bundle()
                    // The key is put with the call matching ScheduleData's type; its value is null
                    // either way.
                    if (Parcelable::class.java.isAssignableFrom(ScheduleData::class.java)) {
                        bundle.putParcelable("bookingAction", null)
                    } else if (Serializable::class.java.isAssignableFrom(ScheduleData::class.java)) {
                        bundle.putSerializable("bookingAction", null)
                    }
                    navController.navigate(R.id.action_main_diary_to_nav_to_timetable_booking, bundle)
                }
            }
            DiaryNavTarget.SUPERSERIES -> {
                binding.rvDiary.visibility = View.GONE
                binding.frameLoading.visibility = View.VISIBLE
                // PENDING (MainDiaryViewModel has no getSuperSerieFromCenter: the center's super series request is in no file; ListenerAdapter, built, takes a kind too): mainDiaryViewModel.getSuperSerieFromCenter(ListenerAdapter(this))
            }
            DiaryNavTarget.ZOOM -> {
                val bundle = Bundle()
                val destination = navController.currentDestination
                if (destination != null && destination.getAction(R.id.action_nav_to_virtual_classes) != null) {
                    navController.navigate(R.id.action_nav_to_virtual_classes, bundle)
                }
            }
            DiaryNavTarget.INDUCTION -> {
                binding.rvDiary.visibility = View.GONE
                binding.frameLoading.visibility = View.VISIBLE
                // PENDING (MainDiaryViewModel has no getBraveVan: the induction request is in no file, and neither SeriesActionCoroutine (app.chat, app.workout.coroutines2) takes this fragment): mainDiaryViewModel.getBraveVan(SeriesActionCoroutine(this))
            }
            DiaryNavTarget.TIMETABLE -> {
                // Opens the center's public capacity page only when one is configured; a null URL
                // does nothing.
                val url = mainDiaryViewModel.settingsRepository.getCenterInfo().centerSetting.publicCapacityUrl
                url?.let { openUrl(it) }
            }
            DiaryNavTarget.QUESTIONNAIRES -> {
                val bundle = Bundle()
                val destination = navController.currentDestination
                if (destination != null && destination.getAction(R.id.action_nav_to_questionnaries) != null) {
                    navController.navigate(R.id.action_nav_to_questionnaries, bundle)
                }
            }
            DiaryNavTarget.NOTIFICATIONS -> {
                val destination = navController.currentDestination
                if (destination != null && destination.getAction(R.id.action_nav_to_notification_history) != null) {
                    val bundle = Bundle()
                    // Opened from an ad, so no push is referenced: idPush is -1 and message is
                    // null, unlike the pending-push path in onViewCreated.
                    bundle.putInt("idPush", -1)
                    bundle.putString("message", null)
                    navController.navigate(R.id.action_nav_to_notification_history, bundle)
                }
            }
            DiaryNavTarget.PROFILE -> requireContext().sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_PROFILE"))
            DiaryNavTarget.CHAT -> requireContext().sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_CHAT"))
            DiaryNavTarget.RESULT_SUCCESS,
            DiaryNavTarget.RESULT_ERROR,
            DiaryNavTarget.RESULT_IN_ROOM,
            DiaryNavTarget.ZOOM_RESULT -> {
                // Result targets do not navigate: the target is kept and the diary is rebuilt, and
                // showDefaultScreen clears it 1300 ms later.
                pendingNavTarget = target
                showDefaultScreen()
            }
            else -> showErrorResultScreen()
        }
    }

    /**
     * Opens the URL inside WebViewActivity, tinted with the app's primary color.
     */
    fun openUrl(url: String) {
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtra("URL_CUSTOM", url)
            putExtra("CUSTOM_COLOR", mainDiaryViewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
        }
        requireContext().startActivity(intent)
    }

    // Loads pending polls when there are any, otherwise shows the diary
    fun openPendingTarget() {
        // wantPollsKey defaults to true, so polls load unless the setting was stored as false;
        // loadPolls answers through pollLiveData and pollObserver.
        val pollsPreferences = profileViewModel.pollsRepository.settingsPreferences
        if (pollsPreferences.preferences.getBoolean(pollsPreferences.wantPollsKey, true)) {
            profileViewModel.loadPolls()
        } else {
            binding.frameLoading.visibility = View.GONE
            showDefaultScreen()
        }
    }

    /**
     * Launches the rewards tutorial when rewards are active for members, the tutorial is active
     * but not done, and it has not been launched yet; its result returns through pollLauncher to
     * openPendingTarget. In every other case openPendingTarget runs at once.
     */
    fun checkRewardsTutorial() {
        if (mainDiaryViewModel.settingsRepository.getCenterInfo().centerPermission.isActiveRewardForMembers) {
            val settingsRepository = mainDiaryViewModel.settingsRepository
            val tutorialPending = !settingsRepository.getRewardsConfig().isTutorialDone &&
                settingsRepository.getRewardsConfig().isActiveTutorial
            if (tutorialPending && resultShown.get()) {
                resultShown.set(false)
                pollLauncher.launch(Unit)
                return
            }
        }
        openPendingTarget()
    }

    /**
     * Registered while the fragment is constructed, since activity result callbacks must be
     * registered before the fragment is created; a result from this launcher rechecks the rewards
     * tutorial.
     */
    init {
        registerForActivityResult(StartForResultContract()) {
            checkRewardsTutorial()
        }
    }

    /**
     * Also registered at construction; whatever the tutorial returns, the flow goes on to pending
     * polls.
     */
    private val pollLauncher = registerForActivityResult(RewardsTutorialContract()) {
        openPendingTarget()
    }

    // ── Default screen — build component list ─────────────────────────────────

    fun showDefaultScreen() {
        // Builds a fresh controller list on each call. Order: header, induction at index 1 when
        // shown, overview, training, summary, then diet, chat, shop and rewards as the center
        // permits.
        AppHelpers.slideIn(binding.rvDiary)
        val vm = mainDiaryViewModel
        val nav = navController
        val childFm = childFragmentManager
        val settingsRepo = vm.settingsRepository
        val memberPerm: MemberPermissionDataSettings = settingsRepo.getUserInfo()
        val centerSett: CenterSettingAndPermissionDataSettings = settingsRepo.getCenterInfo()
        val controllers = ArrayList<DiaryComponentController>()
        // Assigned before it is filled, so the view model holds the same list instance that is
        // passed to DiaryAdapter below.
        vm.controllers = controllers

        controllers.add(HeaderController(nav))
        // vm.get resolves each dependency from Koin through the view model as a KoinComponent.
        controllers.add(OverviewController(this, nav, vm.get<SettingsRepository>(), vm.get<OverviewViewModel>()))
        // Training section
        if (centerSett.centerSetting.mustShowTrainingSection) {
            controllers.add(TrainingController(this, nav, vm.get<TrainingViewModel>()))
        }
        controllers.add(SummaryController(this, nav, vm.get<SettingsRepository>(), vm.get<SummaryViewModel>(), childFm))
        // Onboarding answered but induction not finished yet
        val showInduction = if (memberPerm.isActiveOnBoarding && memberPerm.isAnsweredOnBoarding) {
            val doneFlag = vm.get<InductionAssistantPreferences>().let { it.preferences.getBoolean(it.key, false) }
            !doneFlag
        } else false
        if (showInduction) {
            // Inserted at index 1, after the header and ahead of overview, even though it is
            // decided after summary is added.
            controllers.add(1, InductionController(this, nav, vm.get<InductionViewModel>()))
        }
        // Diet
        if (centerSett.centerPermission.isActiveDiet) {
            controllers.add(DietController(this, nav, vm.get<DietViewModel>(), vm.get<SettingsRepository>()))
        }
        // Chat
        if (centerSett.centerPermission.isActiveChat) {
            controllers.add(ChatController(this, vm.get<Context>(), vm.get<ChatViewModel>()))
        }
        // Shop
        if (centerSett.centerPermission.isActiveShop) {
            controllers.add(ShopController(this, nav, vm.get<ShopDiaryViewModel>()))
        }
        // Rewards
        if (centerSett.centerPermission.isActiveRewardForMembers) {
            controllers.add(RewardsController(this, nav, vm.get<SettingsRepository>(), vm.get<RewardsHomeViewModel>()))
        }
        adapter = DiaryAdapter(controllers).also { binding.rvDiary.adapter = it }
        if (pendingNavTarget != null) {
            // Clears the kept target 1300 ms after the list is built, on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({ pendingNavTarget = null }, 1300L)
        }
    }

    // ── Facial recognition check ──────────────────────────────────────────────

    fun showErrorResultScreen() {
        val vm = mainDiaryViewModel
        val repo = vm.settingsRepository
        // Facial recognition counts as pending when the center enables it, the member has no
        // facial URL, and the stored choice, -1 when unset, is not 2.
        val facialPending = if (repo.getCenterInfo().centerPermission.isActiveFacialRecognition &&
            repo.getPersonalData().urlFacialRecognition == null
        ) {
            val facialPreferences = vm.bookingRepository.faceRecognitionPreferences
            facialPreferences.preferences.getInt(facialPreferences.choiceKey, -1) != 2
        } else false
        // The first time facial recognition is pending nothing else is shown
        if (facialPending && notificationsLoaded.get()) {
            notificationsLoaded.set(false)
            return
        }
        // When facial recognition is not pending, or has already halted the flow once, the flow
        // goes on to the rewards tutorial check.
        checkRewardsTutorial()
    }

    /**
     * Drops the first controller of the given type from the view model's list; a type that is
     * absent removes nothing. When an adapter exists, every flag in its bound list is reset to
     * false and all rows are redrawn.
     */
    fun removeController(component: DiaryComponentEnum) {
        val vm = mainDiaryViewModel
        vm.controllers.find { it.type() == component }?.let { vm.controllers.remove(it) }
        adapter?.let { diaryAdapter ->
            val list = diaryAdapter.bound
            for (i in list.indices) list[i] = false
            diaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Detaches everything attached in onViewCreated; the observers are bound to viewLifecycleOwner
     * as well, but are removed here at once.
     */
    override fun onDestroyView() {
        adsViewModel.adsLiveData.removeObserver(adsObserver)
        mainDiaryViewModel.notificationsLiveData.removeObserver(notificationObserver)
        profileViewModel.pollLiveData.removeObserver(pollObserver)
        profileViewModel.errorLiveDataD.removeObserver(errorObserverD)
        profileViewModel.errorLiveDataE.removeObserver(errorObserverE)
        profileViewModel.errorLiveDataF.removeObserver(errorObserverF)
        profileViewModel.reloadLiveData.removeObserver(reloadObserver)
        // Lets the first notifications result of the next view load ads again.
        reloadPending.set(false)
        // unregisterReceiver throws if the receiver is not registered, e.g. when context was null
        // at registration; that exception is swallowed.
        try { context?.unregisterReceiver(notificationReceiver) } catch (e: Exception) {}
        super.onDestroyView()
    }

    /**
     * Every resume hides the list and reloads from the view model; notificationsLiveData then
     * drives the rest of the flow.
     */
    override fun onResume() {
        super.onResume()
        binding.rvDiary.visibility = View.GONE
        binding.frameLoading.visibility = View.VISIBLE
        mainDiaryViewModel.loadMainDiary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers are attached, because the commercial listener and
        // showDefaultScreen read navController.
        navController = Navigation.findNavController(view)
        val filter = IntentFilter().apply {
            addAction("com.Zaltalin.TgApp.RESET_HOME")
            addAction("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")
        }
        // Registered on each view creation and unregistered in onDestroyView.
        context?.registerReceiver(notificationReceiver, filter)
        adsViewModel.adsLiveData.observe(viewLifecycleOwner, adsObserver)
        mainDiaryViewModel.notificationsLiveData.observe(viewLifecycleOwner, notificationObserver)
        profileViewModel.pollLiveData.observe(viewLifecycleOwner, pollObserver)
        profileViewModel.errorLiveDataD.observe(viewLifecycleOwner, errorObserverD)
        profileViewModel.errorLiveDataE.observe(viewLifecycleOwner, errorObserverE)
        profileViewModel.errorLiveDataF.observe(viewLifecycleOwner, errorObserverF)
        profileViewModel.reloadLiveData.observe(viewLifecycleOwner, reloadObserver)
        binding.rvDiary.layoutManager = LinearLayoutManager(activity)
        binding.rvDiary.setHasFixedSize(false)
        // A new view starts without an adapter until showDefaultScreen builds one.
        adapter = null
        // Opens the screen of a push notification that is still pending
        val notifPrefs = mainDiaryViewModel.notificationRepository.notificationPushPreferences
        // Acts only when a push type has been stored. The listed types open notification history
        // with the stored position as idPush and the stored id as message; type 2 parses the id as
        // ConversationActive JSON and opens the conversation.
        if (notifPrefs.preferences.contains(notifPrefs.typeKey)) {
            val typeVal = notifPrefs.preferences.getString(notifPrefs.typeKey, null)
            if (typeVal == "1" || typeVal == "7" || typeVal == "4" || typeVal == "9") {
                val msg = notifPrefs.preferences.getString(notifPrefs.idKey, "") ?: ""
                // The position defaults to 0 and the message to an empty string when absent.
                val count = notifPrefs.preferences.getInt(notifPrefs.positionKey, 0)
                val nav = navController
                val destination = nav.currentDestination
                if (destination != null && destination.getAction(R.id.action_nav_to_notification_history) != null) {
                    val bundle = Bundle()
                    bundle.putInt("idPush", count)
                    bundle.putString("message", msg)
                    nav.navigate(R.id.action_nav_to_notification_history, bundle)
                }
            } else if (typeVal == "2") {
                try {
                    // Any exception from parsing or navigating is recorded to Crashlytics, and the
                    // preferences are still cleared below.
                    val activeJson = Gson().fromJson(
                        notifPrefs.preferences.getString(notifPrefs.idKey, "") ?: "", ConversationActive::class.java
                    )
                    val nav = navController
                    val directions = NavToConversationDirections(activeJson, null)
                    val destination = nav.currentDestination
                    if (destination != null && destination.getAction(R.id.action_nav_to_conversation) != null) {
                        nav.navigate(directions)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // Clears the whole preferences file, whatever type was stored, so a push is handled
            // once even when its type matched no branch.
            notifPrefs.preferences.edit().clear().apply()
        }
        binding.swipeMainDiary.apply {
            // A pull to refresh reloads the diary; the next notifications result stops the
            // spinner.
            setOnRefreshListener { mainDiaryViewModel.loadMainDiary() }
            setColorSchemeColors(ContextColorUtils.getColor(requireContext(), R.color.corporate_color))
        }
    }

    // ── Broadcast receiver ────────────────────────────────────────────────────

    private val notificationReceiver = object : BroadcastReceiver() {
        // NOTIFY_HAS_NEW_MESSAGES redraws only the last row, with payload false. RESET_HOME drops
        // only the adapter field, so removeController and this redraw do nothing until
        // showDefaultScreen runs again, while the RecyclerView keeps its adapter.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES" -> {
                    adapter?.let { it.notifyItemChanged(it.itemCount - 1, false) }
                }
                "com.Zaltalin.TgApp.RESET_HOME" -> {
                    adapter = null
                }
            }
        }
    }

    // ── Observers ─────────────────────────────────────────────────────────────

    private val notificationObserver = Observer<Boolean> {
        // Each notifications result stops the refresh spinner and broadcasts whether a push is
        // pending.
        binding.swipeMainDiary.isRefreshing = false
        requireContext().sendBroadcast(
            Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION").apply {
                val hasPending = try {
                    // A NullPointerException from missing settings is logged with center details
                    // as custom keys and treated as no pending push.
                    mainDiaryViewModel.settingsRepository.getSettings().notifications.hasPushNotificationPending
                } catch (e: NullPointerException) {
                    val params = mapOf(
                        Pair("idTgCustom", requireContext().getString(R.string.idTgCustom)),
                        Pair("idCenter", mainDiaryViewModel.centerRepository.getCenterId()),
                        Pair("centerName", mainDiaryViewModel.centerRepository.getCenterName()),
                        Pair("isNullData", (mainDiaryViewModel.settingsRepository.getSettings() == null).toString()),
                    )
                    // Values are written through a string template, so a null value becomes the
                    // text null.
                    FirebaseCrashlytics.getInstance().apply { params.forEach { (k, v) -> setCustomKey(k, "$v") } }.recordException(e)
                    false
                }
                putExtra("THERE_NOTIFICATIONS", hasPending)
            }
        )
        // The first result after a view is created loads ads; later ones, such as a pull to
        // refresh, go straight to showErrorResultScreen.
        if (!reloadPending.get()) {
            adsViewModel.loadAds()
            reloadPending.set(true)
        } else {
            showErrorResultScreen()
        }
    }

    /**
     * Hides the loader and shows the dialog for the poll type, each given callbacks to send, skip
     * or close; a null poll or an unknown type rebuilds the diary at once.
     */
    private val pollObserver = Observer<PollDataItem?> { poll ->
        binding.frameLoading.visibility = View.GONE
        poll?.let { item ->
            when (item.typePoll) {
                // Sending and skipping go to the server (errorObserverD and E answer them); closing
                // rebuilds the diary.
                PollType.CUSTOM_POLL.id -> {
                    val data = ResultPollData(
                        item,
                        { profileViewModel.sendPollAnswer(it) },
                        { profileViewModel.skipPoll(it) },
                        { showDefaultScreen() },
                    )
                    CustomPollDialog().apply { viewModel = data }
                        .show(childFragmentManager, "CUSTOM_POLL_FRAGMENT")
                }
                PollType.TODAY_CLASS.id, PollType.ATTENTION_RECEIVED.id -> {
                    val data = ResultPollData(
                        item,
                        { profileViewModel.sendPollAnswer(it) },
                        { profileViewModel.skipPoll(it) },
                        { showDefaultScreen() },
                    )
                    // Class and attention polls are shown with the member's time zone.
                    val timeZone: TimeZoneData = mainDiaryViewModel.settingsRepository.getTimeZone()
                    PollDetailDialog().apply {
                        pollData = data
                        timeZoneData = timeZone
                    }.show(childFragmentManager, "TODAY_CLASS_OR_ATTENTION_RECEIVED_POLL")
                }
                PollType.OUR_CENTER.id -> {
                    val data = ResultPollData(
                        item,
                        { profileViewModel.sendPollAnswer(it) },
                        { profileViewModel.skipPoll(it) },
                        { showDefaultScreen() },
                    )
                    // The center poll passes the center name as pointsText.
                    val centerName = mainDiaryViewModel.centerRepository.getCenterName()
                    PollResultDialog().apply {
                        pollData = data
                        pointsText = centerName
                    }.show(childFragmentManager, "OUR_CENTER")
                }
                else -> showDefaultScreen()
            }
        } ?: showDefaultScreen()
    }

    /**
     * Success rebuilds the diary. Failure shows an error dialog whose retry runs openPendingTarget
     * again, reloading polls if they are wanted, and whose close rebuilds the diary.
     */
    private val errorObserverD = Observer<Boolean> { success ->
        binding.frameLoading.visibility = View.GONE
        if (!success) {
            val data = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                type = TypeResultScreen.DOUBLE_TEXT
                text1 = getString(R.string.msg_impossible_to_perform_the_action)
                text2 = getString(R.string.msg_remember_connection_status)
                textButton1 = getString(R.string.btn_txt_try_again)
                level = LevelResultScreen.ERROR
                closeAction = ResultDialog.ActionCallback { showDefaultScreen() }
                listener1 = ResultDialog.ActionCallback { openPendingTarget() }
            }
            ResultDialog().apply { resultData = data }.show(childFragmentManager, "")
        } else {
            showDefaultScreen()
        }
    }

    private val errorObserverE = Observer<Boolean> { success ->
        binding.frameLoading.visibility = View.GONE
        if (!success) {
            val data = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                type = TypeResultScreen.DOUBLE_TEXT
                text1 = getString(R.string.msg_impossible_to_perform_the_action)
                text2 = getString(R.string.msg_remember_connection_status)
                textButton1 = getString(R.string.btn_txt_try_again)
                level = LevelResultScreen.ERROR
                closeAction = ResultDialog.ActionCallback { showDefaultScreen() }
                listener1 = ResultDialog.ActionCallback { openPendingTarget() }
            }
            ResultDialog().apply { resultData = data }.show(childFragmentManager, "")
        } else {
            showDefaultScreen()
        }
    }

    /**
     * Handles its result in the same way as errorObserverD and errorObserverE.
     */
    private val errorObserverF = Observer<Boolean> { success ->
        binding.frameLoading.visibility = View.GONE
        if (!success) {
            val data = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                type = TypeResultScreen.DOUBLE_TEXT
                text1 = getString(R.string.msg_impossible_to_perform_the_action)
                text2 = getString(R.string.msg_remember_connection_status)
                textButton1 = getString(R.string.btn_txt_try_again)
                level = LevelResultScreen.ERROR
                closeAction = ResultDialog.ActionCallback { showDefaultScreen() }
                listener1 = ResultDialog.ActionCallback { openPendingTarget() }
            }
            ResultDialog().apply { resultData = data }.show(childFragmentManager, "")
        } else {
            showDefaultScreen()
        }
    }

    /**
     * Any reload result rebuilds the diary, whatever its value.
     */
    private val reloadObserver = Observer<Boolean> {
        binding.frameLoading.visibility = View.GONE
        showDefaultScreen()
    }
}
