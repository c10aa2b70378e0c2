package com.zalnerix.common.entities.uimodel.notifications

import com.zalnerix.common.entities.uimodel.chat.Message

/**
 * Notification push config.
 */
data class NotificationPushConfig(
    val idPush: Int = 0,
    val message: Message? = null
)
