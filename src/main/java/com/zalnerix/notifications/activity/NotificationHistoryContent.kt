/*
 * Builds the notification history screen with a nav controller remembered across recompositions
 * and a back action that delegates to the activity. It also passes the activity's lazy view model,
 * whose first read happens here.
 */
package com.zalnerix.notifications.activity

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import screen.NotificationHistoryScreen

internal class NotificationHistoryContent(
    private val activity: NotificationHistoryActivity
) {
    @Composable
    operator fun invoke() {
        val navHostController = rememberNavController()
        NotificationHistoryScreen(
            navController = navHostController,
            onBack = NotificationHistoryBackAction(activity),
            notificationHistoryViewModel = activity.viewModel.value,
        )
    }
}
