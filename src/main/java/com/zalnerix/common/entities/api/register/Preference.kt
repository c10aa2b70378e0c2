package com.zalnerix.common.entities.api.register

/**
 * The member's preferences given at sign-up.
 */
data class Preference(
    val isNotificationActive: Boolean = false
)
