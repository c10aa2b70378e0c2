/*
 * Renders the chat tab as a swipe-to-refresh list. It shows a header while uiState is loading and
 * the conversation or professional list once data has arrived, plus an incoming video call overlay
 * while trainingViewModel has an active room. Data flows from MyChatViewModel.uiState into
 * ChatContent, while search edits, tab changes and the new-message broadcast launch filter jobs in
 * viewModelScope. Lifecycle events drive setup: ON_CREATE sets loading and starts InitDataJob,
 * ON_RESUME clears unread counts and registers the receiver once, and ON_PAUSE writes chat
 * preferences.
 */
package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.customapp.ChatCustomization
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.chat.navigation.ChatAction
import app.messages.MessageRecipient
import app.ui.SectionHeader
import app.videocall.showIncomingVideoCall
import chat.viewmodel.EditFormKt
import chat.viewmodel.FilterConversationsJob
import chat.viewmodel.FilterProfessionalsJob
import chat.viewmodel.InitDataJob
import chat.viewmodel.MyChatViewModel
import chat.viewmodel.MyChatViewModel.MyChatUiState
import chat.viewmodel.TrainingAction
import chat.viewmodel.ClearUnreadJob
import chat.viewmodel.NewMessageJob
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The two view models with defaults are resolved through Koin, and myChatViewModel must be
 * supplied by the caller.
 */
@Composable
@OptIn(ExperimentalAnimationApi::class)
fun ChatScreen(
    onActionInTab: (ChatAction) -> Unit,
    myChatViewModel: MyChatViewModel,
    trainingViewModel: TrainingAction = koinViewModel(),
    editFormViewModel: EditFormKt = koinViewModel()
) {
    // collectAsState makes each emission of either flow recompose this screen, so loading and
    // roomActive changes show up without further wiring.
    val uiState by myChatViewModel.uiState.collectAsState()
    val roomActive by trainingViewModel.roomActive.collectAsState()

    val settings = myChatViewModel.settingsRepository
    val primaryColor = settings.customAppRepository.getPrimaryColorValue()
    val secondaryColor = settings.customAppRepository.getSecondaryColorValue()

    // Holds the spinner flag: onRefresh sets it to true and the loaded branch of the content sets
    // it back to false.
    val isRefreshingState = remember { mutableStateOf(false) }
    val swipeState = rememberSwipeRefreshState(isRefreshingState.value)

    val searchTextState = remember { mutableStateOf("") }
    // Set inside the content once the data has loaded
    val contentTypeState = remember { mutableStateOf(MessageRecipient.PROFESSIONALS) }

    val contextLocal = LocalContext.current
    val receiverRegistered = remember { mutableStateOf(false) }
    // The receiver is remembered so the same instance is registered on resume and handed to
    // ReceiverDisposable. It reads searchTextState and contentTypeState when a message arrives, so
    // the refilter uses the current query and tab, not the values from when it was built.
    val receiver = remember { object : BroadcastReceiver() {
        override fun onReceive(c: Context?, intent: Intent?) {
            if (intent != null && intent.action == "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES") {
                // An intent without the message id extra is ignored, because getStringExtra
                // returns null and the let block is skipped.
                intent.getStringExtra("ID_NEW_MESSAGE")?.let { idMessage ->
                    val currentText = searchTextState.value
                    val currentType = contentTypeState.value
                    // Each job runs in its own coroutine, so the refilter below is not made to
                    // wait for NewMessageJob.
                    myChatViewModel.viewModelScope.launch { NewMessageJob(myChatViewModel, idMessage)() }
                    // The query is reapplied to whichever list is on screen. If the inbox tab is
                    // showing with text "an", FilterConversationsJob runs with "an".
                    when (currentType) {
                        MessageRecipient.INBOX -> {
                            myChatViewModel.viewModelScope.launch {
                                FilterConversationsJob(myChatViewModel, currentText)()
                            }
                        }
                        MessageRecipient.PROFESSIONALS -> {
                            myChatViewModel.viewModelScope.launch {
                                FilterProfessionalsJob(myChatViewModel, currentText)()
                            }
                        }
                    }
                }
            }
        }
    } }
    val intentFilter = IntentFilter("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")

    // Pull to refresh clears unread state, calls notifyChange(1, null) on the chat preferences and
    // turns the spinner on. The spinner turns off when the content next composes in its
    // non-loading branch.
    val onRefresh: () -> Unit = {
        myChatViewModel.viewModelScope.launch { ClearUnreadJob(myChatViewModel)() }
        myChatViewModel.chatPreferences.notifyChange(1, null)
        isRefreshingState.value = true
    }

    SwipeRefresh(
        state = swipeState,
        onRefresh = onRefresh,
        indicator = { state, refreshTrigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTrigger,
                scale = true,
                contentColor = primaryColor
            )
        },
        content = {
            when {
                // While loading, only the header in the primary color is drawn, so none of the
                // reads in the else branch happen yet.
                uiState.loading -> {
                    SectionHeader(
                        borderColor = primaryColor
                    )
                }
                else -> {
                    val state = uiState
                    // Reaching this branch means data is shown, which ends any refresh started by
                    // onRefresh.
                    isRefreshingState.value = false
                    // Sends the badge update broadcast each time this branch composes, not only
                    // once.
                    contextLocal.sendBroadcast(Intent("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE"))

                    // remember without keys runs this assignment only when the branch first enters
                    // composition, so the initial tab follows the first loaded data. An empty
                    // conversation list opens PROFESSIONALS, otherwise INBOX, and later tab
                    // choices are not overwritten. It runs again only if the branch leaves and
                    // re-enters composition, for example after ON_CREATE sets loading again.
                    remember {
                        contentTypeState.value =
                            if (state.conversationList.isEmpty()) MessageRecipient.PROFESSIONALS else MessageRecipient.INBOX
                    }

                    val memberPermission = settings.customAppRepository.getMemberPermissions()
                    // Null permissions count as no QR reader access.
                    val hasSmartCheckIn = memberPermission?.isActiveQrReader ?: false

                    // Falls back to a default ChatCustomization when either the DTO or its chat
                    // part is null.
                    val chatCustomization = settings.customAppRepository.customAppDto?.chat ?: ChatCustomization()
                    val appName = chatCustomization.name.orEmpty()
                    // Defaults to 0 when the key is missing. After ON_PAUSE it reads -1.
                    val displayMessagesCount = myChatViewModel.chatPreferences.preferences.getInt(myChatViewModel.chatPreferences.displayMessagesCountKey, 0)
                    val searchText = searchTextState.value
                    val contentType = contentTypeState.value
                    // The limit counts the view model's own lists, not uiState's. With 5
                    // professional categories it is true, and with 4 it is false. The when needs
                    // no else because MessageRecipient only has these two values here.
                    val limitReached = when (contentType) {
                        MessageRecipient.INBOX -> myChatViewModel.conversationList.size >= 5
                        MessageRecipient.PROFESSIONALS -> {
                            myChatViewModel.professionalCategories.size >= 5
                        }
                    }

                    // The conversations title carries true only when there are conversations,
                    // while the staff title always carries true.
                    val sectionList = listOf(
                        Pair(chatCustomization.conversationListText.orEmpty(), state.conversationList.isNotEmpty()),
                        Pair(chatCustomization.staffListText.orEmpty(), true)
                    )
                    val centerPermissionSettings = settings.getCenterInfo()
                    val centerPermission = centerPermissionSettings.centerPermission
                    val memberPermissionSettings = settings.getUserInfo()
                    // Any exception while reading these permission fields yields false. Otherwise
                    // loyalty alone is enough, or premium at the center together with the member's
                    // premium service: false, true, true gives true.
                    val trainingDataAccess = try {
                        centerPermission.isActiveLoyalty || (centerPermission.isActivePremium && memberPermissionSettings.isActiveServicePremiun)
                    } catch (e: Exception) {
                        false
                    }
                    val timeZoneData = settings.getTimeZone()

                    ChatContent(
                        hasSmartCheckIn = hasSmartCheckIn,
                        appName = appName,
                        displayMessagesCount = displayMessagesCount,
                        secondaryColor = secondaryColor,
                        searchText = searchText,
                        onSearchChange = { query ->
                            searchTextState.value = query
                            when (contentTypeState.value) {
                                MessageRecipient.INBOX -> {
                                    myChatViewModel.viewModelScope.launch {
                                        FilterConversationsJob(myChatViewModel, query)()
                                    }
                                }
                                MessageRecipient.PROFESSIONALS -> {
                                    myChatViewModel.viewModelScope.launch {
                                        FilterProfessionalsJob(myChatViewModel, query)()
                                    }
                                }
                            }
                        },
                        limitMaxElementsReached = limitReached,
                        titlesSection = sectionList,
                        contentType = contentType,
                        onContentTypeChange = { contentTypeState.value = MessageRecipient.values()[it] },
                        showMyDataBanner = trainingDataAccess,
                        onAction = onActionInTab,
                        onFilterProfessionalsClicked = {
                            contentTypeState.value = MessageRecipient.PROFESSIONALS
                        },
                        professionalCategories = state.professionalList,
                        conversations = state.conversationList,
                        timeZoneData = timeZoneData
                    )
                }
            }
        }
    )
    // The overlay is drawn after SwipeRefresh and appears whenever roomActive is non-null. Null
    // fields fall back to empty strings.
    AnimatedVisibility(
        visible = roomActive != null,
        content = {
            showIncomingVideoCall(
                name = roomActive?.completeName.orEmpty(),
                url = roomActive?.urlPhoto.orEmpty(),
                idRoom = roomActive?.idRoom.orEmpty(),
                background = secondaryColor,
                acceptListener = ImageRequest(editFormViewModel, trainingViewModel, contextLocal, onActionInTab),
                cancelListener = SeriesActionCoroutine(editFormViewModel, trainingViewModel)
            )
        }
    )
    // Keyed on Unit, so this runs once when ChatScreen enters composition. The result's dispose
    // step runs when the screen leaves composition.
    DisposableEffect(Unit) {
        ReceiverDisposable(trainingViewModel, contextLocal, receiver)
    }

    LifecycleEffect { event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Loading is set before InitDataJob starts, so the header shows until the job
                // produces data.
                myChatViewModel.mutableUiState.value = MyChatUiState(loading = true)
                myChatViewModel.viewModelScope.launch { InitDataJob(myChatViewModel)() }
            }
            Lifecycle.Event.ON_RESUME -> {
                myChatViewModel.viewModelScope.launch { ClearUnreadJob(myChatViewModel)() }
                myChatViewModel.chatPreferences.notifyChange(1, null)
                // Registration happens on the first resume, so the receiver is active only after the
                // screen has resumed.
                if (!receiverRegistered.value) {
                    contextLocal.registerReceiver(
                        receiver,
                        intentFilter
                    )
                    receiverRegistered.value = true
                }
                // Schedules trainingViewModel as a Runnable on its handler, to run 10 seconds
                // after every resume.
                trainingViewModel.handler.postDelayed(trainingViewModel, 10000L)
            }
            Lifecycle.Event.ON_PAUSE -> {
                val chatPreferences = myChatViewModel.chatPreferences
                val preferences = chatPreferences.preferences
                // Each write is applied on its own. Storing null for lastMessageId removes that
                // key, and -1 replaces the 0 default that the content reads for
                // displayMessagesCount.
                preferences.edit().putBoolean(chatPreferences.chatVisibleKey, true).apply()
                preferences.edit().putString(chatPreferences.lastMessageIdKey, null).apply()
                preferences.edit().putInt(chatPreferences.displayMessagesCountKey, -1).apply()
            }
            else -> {}
        }
    }
}

/**
 * Holds no state of its own: it lays out one LazyColumn whose items come from chatListItems, and
 * passes each callback back up to ChatScreen.
 */
@Composable
fun ChatContent(
    hasSmartCheckIn: Boolean,
    appName: String,
    displayMessagesCount: Int,
    secondaryColor: Color,
    searchText: String,
    onSearchChange: (String) -> Unit,
    limitMaxElementsReached: Boolean,
    titlesSection: List<Pair<String, Boolean>>,
    contentType: MessageRecipient,
    onContentTypeChange: (Int) -> Unit,
    showMyDataBanner: Boolean,
    onAction: (ChatAction) -> Unit,
    onFilterProfessionalsClicked: () -> Unit,
    professionalCategories: List<ProfessionalCategory>,
    conversations: List<ConversationActive>,
    timeZoneData: TimeZoneData
) {
    LazyColumn {
        chatListItems(
            displayMessagesCount = displayMessagesCount,
            secondaryColor = secondaryColor,
            contentType = contentType,
            timeZoneData = timeZoneData,
            appName = appName,
            searchText = searchText,
            professionalCategories = professionalCategories,
            conversationList = conversations,
            titlesSection = titlesSection,
            onFilterProfessionalsClicked = {
                onFilterProfessionalsClicked()
            },
            onAction = { action -> onAction(action) },
            onContentTypeChange = { contentTypeValue -> onContentTypeChange(contentTypeValue) },
            onSearchChange = { searchTextValue -> onSearchChange(searchTextValue) },
            hasSmartCheckIn = hasSmartCheckIn,
            showMyDataBanner = showMyDataBanner,
            limitMaxElementsReached = limitMaxElementsReached
        )
    }
}
