package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.WaitingListService
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.AddOrUpdateWaitingListParams
import data.Result

/**
 * Joins or leaves the waiting list of a full class.
 */
class WaitingListRepository(
    private val context: Context,
    private val service: WaitingListService
) {
    /** How the member is served when a place frees: told, or booked at once. */
    enum class Type { NOTIFICATION, AUTOMATIC }

    suspend fun addToWaitingList(type: Type, idActivity: Int): Result<Unit> {
        return try {
            val response = service.addOrUpdateWaitingList(url(idActivity), AddOrUpdateWaitingListParams(type.name)).await()
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                // The first server error (e.g. code 1030 with its message) goes to the caller.
                val error = runCatching {
                    Gson().fromJson(response.errorBody()?.string(), ErrorArray::class.java).errors.firstOrNull()
                }.getOrNull()
                Result.Failure(error, Throwable())
            }
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }

    suspend fun cancelWaitingList(idActivity: Int): Result<Unit> {
        return try {
            val response = service.deleteWaitingList(url(idActivity)).await()
            if (response.isSuccessful) Result.Success(Unit) else Result.Failure(null, Throwable())
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }

    private fun url(idActivity: Int) = ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) +
        context.resources.getString(R.string.endpoint_waiting_list, idActivity)
}
