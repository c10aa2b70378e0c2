package com.zalnerix.common.entities.api.notifications

/**
 * One notification of the member's history: its id, title, text, when it was sent (UTC,
 * "yyyy-MM-dd'T'HH:mm:ss") and whether the member has read it.
 */
data class PushNotification(
    val idPush: Int = 0,
    val title: String = "",
    val message: String = "",
    val date: String = "",
    val read: Boolean = false
)
