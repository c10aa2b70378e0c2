/*
 * Shows the notifications list and hands it the push id and message that
 * NotificationHistoryViewModel holds.
 */
package screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.notifications.NotificationsScreen
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import model.NotificationHistoryViewModel

/** The notification history: the notifications screen, opening the tapped push (if any) first. */
@Composable
fun NotificationHistoryScreen(
    navController: NavHostController,
    onBack: () -> Unit,
    notificationHistoryViewModel: NotificationHistoryViewModel
) {
    // A non-negative idPush means a push was tapped, so the screen first shows its loading
    // message; a negative id shows none.
    NotificationsScreen(
        showLoadingMessage = notificationHistoryViewModel.idPush >= 0,
        notificationPushConfig = NotificationPushConfig(notificationHistoryViewModel.idPush, notificationHistoryViewModel.message),
        onClickBack = onBack
    )
}
