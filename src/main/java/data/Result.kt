package data

/**
 * Outcome of a repository call: Success carries the payload, Failure the parsed server error
 * (usually ErrorData) and/or the exception that ended the call.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>() {
        val value: T get() = data
    }

    data class Failure(
        val error: Any? = null,
        val exception: Throwable? = null
    ) : Result<Nothing>()
}
