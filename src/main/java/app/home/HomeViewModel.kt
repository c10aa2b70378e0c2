/*
 * Builds the home screen's state (tab list, badges and a pending push-notification route) and
 * publishes it through uiState as one immutable HomeUiState. processHomeData does the building off
 * the main thread from custom-app data, permissions and push preferences.
 * updateNotificationPending and checkNewMessage run it again after they change the stored settings
 * or the chat flag. hasNewChatMessage carries the chat result between those coroutines. The
 * results of handling new messages go out through newMessageEvent, and token registration and
 * contact scrolling are handed to separate coroutine objects.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ConversationActiveRepository
import app.repository.NotificationPushRepository
import app.repository.RegisterTokenRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.customapp.ChatCustomization
import com.zalnerix.common.entities.api.customapp.toCenterTabCustomization
import com.zalnerix.common.entities.api.customapp.toHomeTabCustomization
import com.zalnerix.common.entities.api.customapp.toProfileTabCustomization
import com.zalnerix.common.entities.uimodel.notifications.NewMessage
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import home.navigation.HomeNavigationItem
import home.navigation.TabRoutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import preferences.CenterLocalPreferences
import java.util.concurrent.atomic.AtomicBoolean

class HomeViewModel(
    private val notificationPushRepositoryImpl: NotificationPushRepository,
    val registerTokenRepository: RegisterTokenRepository,
    private val conversationActiveRepository: ConversationActiveRepository,
    val centerLocalPreferences: CenterLocalPreferences,
    val settingsRepository: SettingsRepository,
) : ViewModel() {
    /**
     * Only processNewMessage writes this, with the result of handleNewMessage; outside code sees
     * it read-only as LiveData.
     */
    private val _newMessageEvent = LiveEvent<String?>()
    val newMessageEvent: LiveData<String?> = _newMessageEvent

    /**
     * Reads the same customAppRepository that processHomeData may refresh.
     */
    val colorsApp = HomeColors(settingsRepository.customAppRepository)

    /**
     * Starts with no tabs, no badges and position 0 until the first processHomeData finishes.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Keeps the last conversationActiveRepository result, so any rebuild, whichever path starts
     * it, keeps the chat badge.
     */
    val hasNewChatMessage = AtomicBoolean(false)

    fun processHomeData() {
        viewModelScope.launch {
            // Runs on IO because it may fetch custom-app data remotely and reads permissions.
            val tabs = withContext(Dispatchers.IO) {
                // The tab titles come from the center's custom-app data; it is fetched when none
                // is kept yet (the center tab fetches it too, as CustomAppLoader does).
                if (settingsRepository.customAppRepository.customAppDto == null) {
                    try {
                        settingsRepository.customAppRepository.updateCustomAppData()
                    } catch (e: Exception) {
                        // The tabs then show without titles.
                    }
                }
                // The final order is diary, center, profile, with shop inserted at index 2 and
                // chat appended. With both active that gives diary, center, shop, profile, chat;
                // with only chat it gives diary, center, profile, chat.
                val tabs = ArrayList<HomeNavigationItem>()

                // DIARY TAB
                val diaryUi = settingsRepository.customAppRepository.customAppDto?.start?.toHomeTabCustomization()
                tabs.add(
                    HomeNavigationItem(
                        route = TabRoutes.diaryTab,
                        icon = R.drawable.ic_have_today,
                        title = diaryUi?.name ?: ""
                    )
                )

                // CENTER TAB
                val centerUi = settingsRepository.customAppRepository.customAppDto?.center?.toCenterTabCustomization()
                tabs.add(
                    HomeNavigationItem(
                        route = TabRoutes.centerTab,
                        icon = R.drawable.ic_my_center,
                        title = centerUi?.name ?: ""
                    )
                )

                // PROFILE TAB
                val profileUi = settingsRepository.customAppRepository.customAppDto?.profile?.toProfileTabCustomization()
                tabs.add(
                    HomeNavigationItem(
                        route = TabRoutes.profileTab,
                        icon = R.drawable.ic_my_profile,
                        title = profileUi?.name ?: ""
                    )
                )

                // SHOP TAB
                if (settingsRepository.getPermissions().centerPermission.isActiveShop) {
                    // Index 2 is valid here because three tabs were already added; it puts shop
                    // between center and profile.
                    tabs.add(
                        2,
                        HomeNavigationItem(
                            route = TabRoutes.marketplaceTab,
                            icon = R.drawable.ic_shop,
                            title = null
                        )
                    )
                }

                // CHAT TAB
                if (settingsRepository.getPermissions().centerPermission.isActiveChat) {
                    // When there is no chat section, the title falls back to a default
                    // ChatCustomization's name rather than to an empty string.
                    val chatUi = settingsRepository.customAppRepository.customAppDto?.chat ?: ChatCustomization()
                    tabs.add(
                        HomeNavigationItem(
                            route = TabRoutes.chatTab,
                            icon = R.drawable.ic_chat_menu,
                            title = chatUi.name
                        )
                    )
                }
                tabs
            }

            val notifConfig = withContext(Dispatchers.IO) {
                val preferences = notificationPushRepositoryImpl.notificationPushPreferences
                // A missing key reads as 0, which counts as a valid position; only -1 is rejected.
                val positionNotification = preferences.sharedPreferences.getInt(preferences.positionKey, 0)
                val idNotification = preferences.sharedPreferences.getString(preferences.idKey, "") ?: ""
                // For example, position 3 with a non-blank id gives a config, while position -1 or
                // a blank id gives null.
                val result = if (positionNotification != -1 && idNotification.isNotBlank()) {
                    NotificationPushConfig(positionNotification, idNotification)
                } else {
                    null
                }
                if (result != null) {
                    // This clears the whole push preferences file, not just the two keys, so each
                    // tapped push is read once and later rebuilds get null.
                    notificationPushRepositoryImpl.notificationPushPreferences.sharedPreferences.edit().clear().apply()
                }
                result
            }
            // The state is built new, not copied, so positionSelected returns to its default of 0
            // on every rebuild.
            _uiState.value = HomeUiState(
                centerBadge = settingsRepository.getSettings().notifications.hasPushNotificationPending,
                chatBadge = hasNewChatMessage.get(),
                tabs = tabs,
                // A tapped push not yet opened outlives a rebuild that overlaps the one which read it
                // (onResume starts two: processHomeData and checkNewMessage's).
                routeNotifications = notifConfig ?: _uiState.value.routeNotifications
            )
        }
    }

    fun updateNotificationPending(pending: Boolean) {
        // Changes the flag on the settings object, writes the whole settings as JSON under
        // settingsKey, then rebuilds so centerBadge reflects it.
        val settings = settingsRepository.getSettings()
        settings.notifications.hasPushNotificationPending = pending
        val newSettings = Gson().toJson(settings)
        val settingsPreferences = settingsRepository.settingsPreferences
        settingsPreferences.sharedPreferences.edit().putString(settingsPreferences.settingsKey, newSettings).apply()
        this.processHomeData()
    }

    fun checkNewMessage() {
        viewModelScope.launch {
            // The flag is set before processHomeData runs, so the rebuilt state carries the new
            // chatBadge.
            val result = withContext(Dispatchers.IO) { conversationActiveRepository() }
            hasNewChatMessage.set(result)
            processHomeData()
        }
    }

    fun processNewMessage(newMessage: NewMessage) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so handleNewMessage runs there; its
            // result, which may be null, is posted as the event.
            _newMessageEvent.value = conversationActiveRepository.handleNewMessage(newMessage)
        }
    }

    /** Registers this device's push token with the server (RegisterTokenCoroutine). */
    fun registerPushNotification(token: String) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch { RegisterTokenCoroutine(this@HomeViewModel, token)() }
    }

    /** Asks the center tab to scroll to the center's contact when it shows next. */
    fun scrollToContact() {
        // Invoked directly on the caller's thread, not launched in a coroutine.
        ScrollToContactCoroutine(this)()
    }

    /** The pending notification was opened: home stops routing to it. */
    fun reSetCountNewPushNotification() {
        // Copy keeps tabs and badges; only the notification route is dropped.
        _uiState.value = _uiState.value.copy(routeNotifications = null)
    }

    /**
     * routeNotifications is non-null while a tapped push waits to be opened.
     */
    data class HomeUiState(
        val positionSelected: Int = 0,
        val centerBadge: Boolean = false,
        val chatBadge: Boolean = false,
        val tabs: List<HomeNavigationItem> = listOf(),
        val routeNotifications: NotificationPushConfig? = null
    )
}
