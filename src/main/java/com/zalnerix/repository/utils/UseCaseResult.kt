package com.zalnerix.repository.utils

/**
 * Outcome of a booking use case: Success with its value, or Error with what ended it.
 */
sealed class UseCaseResult<out T> {
    data class Success<out T>(val data: T) : UseCaseResult<T>()
    data class Error(val exception: Throwable? = null, val error: Any? = null) : UseCaseResult<Nothing>()
}
