package com.zalnerix.common.entities.api.customapp

/**
 * Custom member permission.
 */
data class CustomMemberPermission(
    val isActiveQrReader: Boolean = false
)
