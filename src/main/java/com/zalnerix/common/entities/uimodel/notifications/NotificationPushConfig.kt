package com.zalnerix.common.entities.uimodel.notifications

/**
 * Notification push config.
 */
data class NotificationPushConfig(
    val idPush: Int = 0,
    val message: String? = null
)
