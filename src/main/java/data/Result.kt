package data

import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorData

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

/** The server's ErrorData in an error body; null when there is none or it can't be read. */
fun errorData(json: String?): ErrorData? = try {
    Gson().fromJson(json, ErrorData::class.java)
} catch (ignored: Exception) {
    null
}
