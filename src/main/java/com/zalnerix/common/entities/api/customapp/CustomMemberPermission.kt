package com.zalnerix.common.entities.api.customapp

/**
 * Custom member permission: what the center lets the member use (the QR reader).
 */
data class CustomMemberPermission(
    val isActiveQrReader: Boolean = false,
    /** Whether the member may choose their own training plan; null leaves it to the center. */
    val canSelfAssignTrainingPlan: Boolean? = null
)
