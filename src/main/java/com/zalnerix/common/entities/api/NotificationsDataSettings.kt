package com.zalnerix.common.entities.api

/**
 * The member's notification state in the settings.
 */
data class NotificationsDataSettings(
    val hasPushNotificationPending: Boolean = false
)
