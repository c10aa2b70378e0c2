package com.zalnerix.common.entities.api

/**
 * Params notification push: whether the member accepts push notifications.
 */
data class ParamsNotificationPush(
    val isActive: Boolean = false
)
