package com.zalnerix.common.entities.api

/**
 * The member's notification state in the settings.
 */
data class NotificationsDataSettings(
    var hasPushNotificationPending: Boolean = false
)
