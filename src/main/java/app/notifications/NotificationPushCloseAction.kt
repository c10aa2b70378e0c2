/*
 * Wraps a close callback as a no-argument function that calls it with the config's push id.
 */
package app.notifications

import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig

class NotificationPushCloseAction(
    val onClose: (Int?) -> Unit,
    val config: NotificationPushConfig
) : () -> Unit {
    override fun invoke() {
        onClose.invoke(config.idPush)
    }
}
