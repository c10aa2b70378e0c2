package app.services.viewmodel.data

/** A repository's answer: the data, or the failure that kept it from coming. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Failure(val exception: Throwable? = null) : Resource<Nothing>()
}
