/*
 * Back callback that delegates to the activity's onBackPressed handling.
 */
package com.zalnerix.notifications.activity


internal class NotificationHistoryBackAction(
    private val activity: NotificationHistoryActivity
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
