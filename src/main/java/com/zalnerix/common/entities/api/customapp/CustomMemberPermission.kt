package com.zalnerix.common.entities.api.customapp

/**
 * Custom member permission: what the center lets the member use (the QR reader).
 */
data class CustomMemberPermission(
    val isActiveQrReader: Boolean = false
)
