package com.zalnerix.notifications.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class NotificationHistoryBackAction(
    private val activity: NotificationHistoryActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Uses the activity's own back handling, including registered callbacks.
        activity.onBackPressed()
    }
}
