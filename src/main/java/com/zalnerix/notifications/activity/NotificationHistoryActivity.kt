/*
 * Hosts the notification history screen in Compose inside AppScaffold. Its viewModel is a lazy
 * value whose arguments come from the launching intent's extras, read only when the content first
 * asks for viewModel.value.
 */
package com.zalnerix.notifications.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavArgsLazy
import ui.base.ScaledComponentActivity
import com.zalnerix.commonfunctions.composable.AppScaffold
import model.NotificationHistoryViewModel

class NotificationHistoryActivity : ScaledComponentActivity() {
    val viewModel = NavArgsLazy(NotificationHistoryViewModel::class, IntentExtrasProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                NotificationHistoryContent(activity = this@NotificationHistoryActivity)()
            }
        }
    }

    class IntentExtrasProvider(
        private val activity: Activity
    ) : () -> Bundle {
        /**
         * error throws IllegalStateException, and the message tells whether the intent or only its
         * extras was null.
         */
        override fun invoke(): Bundle {
            val intent = activity.intent
            return intent?.let { it.extras ?: error("Activity $activity has null extras in $intent") }
                ?: error("Activity $activity has a null Intent")
        }
    }
}
