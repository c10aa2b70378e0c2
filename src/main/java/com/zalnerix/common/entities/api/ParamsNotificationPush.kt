package com.zalnerix.common.entities.api

/**
 * Whether the member wants push notifications.
 */
data class ParamsNotificationPush(
    val checkNotification: Boolean
)
