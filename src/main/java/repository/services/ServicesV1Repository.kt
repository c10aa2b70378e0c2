/*
 * Implements the services repository over ServicesApi by building each absolute URL from the
 * members base URL plus an endpoint string resource formatted with the given ids or date. The
 * three read calls await the response body and wrap it in Result.Success, and any exception
 * becomes Result.Failure with a null error. Booking and cancelling inspect the HTTP response
 * instead: status 200 gives Success holding that code, and an error body is parsed with Gson so
 * that its first error becomes the Failure's error. The two follow the same branches and differ
 * only in the error type they parse.
 */
package repository.services

import android.content.Context
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.services.ServiceScheduleListDto
import com.zalnerix.common.entities.api.signalr.BookingArrayException
import app.services.api.ServicesApi
import data.Result
import retrofit2.HttpException
import extensions.getBaseUrl

/**
 * The Context is used only to resolve the base URL and the endpoint resource strings.
 */
class ServicesV1Repository(
    private val context: Context,
    private val servicesApi: ServicesApi,
) : ServicesRepository {
    override suspend fun getCategoriesService(): Result<List<CategoryServiceDto>> {
        return try {
            // The endpoint is appended by plain concatenation, so the base URL and the endpoint
            // path must agree on the joining slash.
            val url = context.getBaseUrl(R.string.url_base_members) + context.resources.getString(R.string.endpoint_services_categories)
            val response = servicesApi.getCategories(url)
            // Any exception thrown while awaiting, whether from the network or from parsing, is
            // caught below and returned as Failure with error null.
            Result.Success(response.await())
        } catch (e: Exception) {
            Result.Failure(error = null, exception = e)
        }
    }

    override suspend fun bookService(idService: String, bookServiceRequest: BookServiceRequest): Result<Any?> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) + context.resources.getString(R.string.endpoint_services_book_service, idService)
            val response = servicesApi.bookService(url, bookServiceRequest).await()
            // Only status 200 counts as success, so any other code, including other 2xx codes,
            // falls through to the error-body branches.
            if (response.code() == 200) {
                Result.Success(response.code())
            } else if (response.errorBody() != null) {
                return try {
                    // This Throwable has no message, so the parsed server error is the only detail
                    // the caller gets.
                    val exception = Throwable()
                    // If the body is not valid JSON for BookingArrayException or its errors list
                    // is empty or missing, the resulting exception is caught just below and
                    // returned with error null.
                    val error = Gson().fromJson(response.errorBody()!!.string(), BookingArrayException::class.java)
                    Result.Failure(error = error.errors[0], exception = exception)
                } catch (e: Exception) {
                    Result.Failure(error = null, exception = e)
                }
            } else {
                // A non-200 response with no error body produces a Failure with no error and an
                // exception without a message.
                Result.Failure(error = null, exception = Exception())
            }
        } catch (e: HttpException) {
            // The HttpException's own response body is parsed the same way as above, and the
            // HttpException itself is kept as the Failure's exception.
            val errorBody = e.response()?.errorBody()
            if (errorBody != null) {
                return try {
                    val error = Gson().fromJson(errorBody.string(), BookingArrayException::class.java)
                    Result.Failure(error = error.errors[0], exception = e)
                } catch (e2: Exception) {
                    Result.Failure(error = null, exception = e2)
                }
            }
            Result.Failure(error = null, exception = Exception())
        } catch (e: Exception) {
            Result.Failure(error = null, exception = e)
        }
    }

    override suspend fun getDetailServiceSchedule(idService: String, selectedDate: String): Result<ServiceScheduleListDto> {
        return try {
            // The service id and the selected date fill the endpoint's format placeholders in that
            // order.
            val url = context.getBaseUrl(R.string.url_base_members) + context.resources.getString(R.string.endpoint_service_detail_schedules, idService, selectedDate)
            val response = servicesApi.getServiceSchedule(url)
            Result.Success(response.await())
        } catch (e: Exception) {
            Result.Failure(error = null, exception = e)
        }
    }

    override suspend fun getServicesIntoCategory(idCategory: String): Result<List<ServiceIntoCategoryDto>> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) + context.resources.getString(R.string.endpoint_services_into_category, idCategory)
            val response = servicesApi.getServicesByCategory(url)
            Result.Success(response.await())
        } catch (e: Exception) {
            Result.Failure(error = null, exception = e)
        }
    }

    override suspend fun cancelBookedService(idService: String, cancelledServiceRequest: CancelBookedRequest): Result<Any?> {
        return try {
            val url = context.getBaseUrl(R.string.url_base_members) + context.resources.getString(R.string.endpoint_services_cancel_service, idService)
            // Same flow as bookService, except that error bodies are parsed as ErrorArray.
            val response = servicesApi.cancelBooking(url, cancelledServiceRequest).await()
            if (response.code() == 200) {
                Result.Success(response.code())
            } else if (response.errorBody() != null) {
                return try {
                    val exception = Throwable()
                    val error = Gson().fromJson(response.errorBody()!!.string(), ErrorArray::class.java)
                    Result.Failure(error = error.errors[0], exception = exception)
                } catch (e: Exception) {
                    Result.Failure(error = null, exception = e)
                }
            } else {
                Result.Failure(error = null, exception = Exception())
            }
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()
            if (errorBody != null) {
                return try {
                    val error = Gson().fromJson(errorBody.string(), ErrorArray::class.java)
                    Result.Failure(error = error.errors[0], exception = e)
                } catch (e2: Exception) {
                    Result.Failure(error = null, exception = e2)
                }
            }
            Result.Failure(error = null, exception = Exception())
        } catch (e: Exception) {
            Result.Failure(error = null, exception = e)
        }
    }
}
