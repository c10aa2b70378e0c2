package app.notifications.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.notifications.PushNotification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import notifications.NotificationsApi

/**
 * The member's notification history: loads it, marks one as read when it is opened, and tells
 * home whether some notification is still unread (showPushPopup).
 */
class NotificationsViewModel(
    private val context: Context,
    private val notificationsApi: NotificationsApi,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /** items holds, per day, the day's first date text followed by that day's notifications. */
    data class UiState(
        val items: List<Any> = emptyList(),
        val isLoading: Boolean = false,
        val isError: Boolean = false
    ) {
        /** The notifications among the items (the date texts left out). */
        val notifications: List<PushNotification> get() = items.filterIsInstance<PushNotification>()
    }

    val mutableUiState = MutableStateFlow(UiState(isLoading = true))
    val uiState: StateFlow<UiState> = mutableUiState

    private val mutableShowPushPopup = MutableStateFlow(false)
    val showPushPopup: StateFlow<Boolean> = mutableShowPushPopup

    private var notifications: List<PushNotification> = emptyList()

    private fun url(res: Int, vararg args: Any): String =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_notifications) + context.getString(res, *args)

    fun getItems(): List<Any> = notifications
        .groupBy { it.date.take(10) }
        .flatMap { (_, ofDay) -> listOf<Any>(ofDay.first().date) + ofDay }

    fun refresh(showLoading: Boolean) {
        if (showLoading) mutableUiState.value = mutableUiState.value.copy(isLoading = true)
        viewModelScope.launch {
            mutableUiState.value = try {
                notifications = notificationsApi.getNotificationsHistory(url(R.string.endpoint_notifications_history)).await().notifications
                mutableShowPushPopup.value = notifications.any { !it.read }
                UiState(items = getItems())
            } catch (e: Exception) {
                UiState(items = getItems(), isError = true)
            }
        }
    }

    /** Marks the notification as read on the server, then reloads the list. */
    fun loadNotification(id: Int?) {
        if (id == null) return
        viewModelScope.launch {
            try {
                val response = notificationsApi.updateNotificationByUrl(url(R.string.endpoint_notification_read, id)).await()
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
                refresh(false)
            } catch (e: Exception) {
                mutableUiState.value = UiState(items = getItems(), isError = true)
            }
        }
    }

    /** Marks each unread notification of the history read on the server, then shows the list as it is now. */
    suspend fun markAllAsRead() {
        val historyUrl = url(R.string.endpoint_notifications_history)
        mutableUiState.value = try {
            notificationsApi.getNotificationsHistory(historyUrl).await().notifications.filter { !it.read }.forEach {
                val response = notificationsApi.updateNotificationByUrl(url(R.string.endpoint_notification_read, it.idPush)).await()
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
            }
            notifications = notificationsApi.getNotificationsHistory(historyUrl).await().notifications
            mutableShowPushPopup.value = false
            UiState(items = getItems())
        } catch (e: Exception) {
            UiState(items = getItems(), isError = true)
        }
    }
}
