/*
 * Checks whether the member may access a booking by posting to an endpoint built from the booking
 * id and the member id held by LoginRepository's local data source. Success means an HTTP 200
 * reply. Other outcomes are decoded with Gson into BookingArrayException where possible.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import app.repository.LoginRepository
import booking.api.PostResponseService
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.signalr.BookingArrayException
import data.Result
import retrofit2.HttpException

class ValidateAccessRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val validateAccessApi: PostResponseService
) {
    suspend fun validateAccess(bookingId: Int): Result<Any> {
        return try {
            val url = ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) + context.getString(
                R.string.endpoint_access_member,
                bookingId,
                loginRepository.localDataSource.getMemberId()
            )
            val response = validateAccessApi.postForResponse(url).await()
            // Only exactly 200 counts as success, so a 201 or 204 also falls into the failure
            // branch. There the parsed error body is the error, or null when there is no body.
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(
                    error = Gson().fromJson(
                        response.errorBody()?.string(),
                        BookingArrayException::class.java
                    ),
                    exception = Throwable()
                )
            }
        } catch (x: HttpException) {
            // An HttpException carries the error body in its response. Unlike the non-200 branch,
            // only the first entry of errors is reported. If the body is missing, parsing fails or
            // errors is empty, the exception is returned with a null error.
            try {
                val error = Gson().fromJson(
                    x.response()?.errorBody()?.string(),
                    BookingArrayException::class.java
                )
                Result.Failure(error.errors[0], x)
            } catch (y: Exception) {
                Result.Failure(null, x)
            }
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }
}
