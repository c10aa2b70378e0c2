package com.zalnerix.common.entities.api.booking

/**
 * The body of joining a class's waiting list: how the member wants to be served when a place
 * frees ("NOTIFICATION" or "AUTOMATIC").
 */
data class AddOrUpdateWaitingListParams(
    val type: String = ""
)
