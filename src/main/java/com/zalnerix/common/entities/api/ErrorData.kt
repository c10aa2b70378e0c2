package com.zalnerix.common.entities.api

/**
 * One error of a server error body: a numeric code and its message.
 */
data class ErrorData(
    val code: Int = 0,
    val message: String? = null
)
