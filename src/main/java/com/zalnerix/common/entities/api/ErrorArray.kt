package com.zalnerix.common.entities.api

/**
 * A server error body: {"errors": [...]}.
 */
data class ErrorArray(
    val errors: List<ErrorData> = emptyList()
)
