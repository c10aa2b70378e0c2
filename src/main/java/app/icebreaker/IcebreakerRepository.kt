/*
 * Calls the members service's icebreaker endpoints and reports each outcome as a Result instead of
 * throwing. Every method joins the members base URL with an endpoint string resource, awaits the
 * API call and turns any caught exception into a Failure. Get and update share one endpoint
 * resource.
 */
package app.icebreaker

import android.content.Context
import api.IcebreakerApi
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.icebreaker.IcebreakerDto
import data.Result
import extensions.getBaseUrl

class IcebreakerRepository(
    private val context: Context,
    private val icebreakerApi: IcebreakerApi,
) {

    suspend fun configLater(): Result<Unit> {
        return try {
            val endpoint =
                context.getBaseUrl(R.string.url_base_members) +
                        context.getString(R.string.endpoint_icebreaker_config_later)

            val response = icebreakerApi.configLater(endpoint).await()
            // Only status 200 counts as success; any other code, including other 2xx codes, gives
            // a Failure holding a bare Throwable.
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(error = Throwable())
            }
        } catch (e: Exception) {
            Result.Failure(error = e)
        }
    }

    suspend fun getIcebreakerData(): Result<IcebreakerDto> {
        return try {
            val endpoint =
                context.getBaseUrl(R.string.url_base_members) +
                        context.getString(R.string.endpoint_icebreaker_get_and_update_data)

            val response = icebreakerApi.getIcebreakerData(endpoint).await()
            // A null body makes the non-null assertion throw into the catch below, so a Success
            // here always carries a body.
            Result.Success(response.body()!!)
        } catch (e: Exception) {
            Result.Failure(error = e)
        }
    }

    suspend fun updateIcebreaker(
        updateModel: IcebreakerDto
    ): Result<Any> {
        return try {
            val endpoint =
                context.getBaseUrl(R.string.url_base_members) +
                        context.getString(R.string.endpoint_icebreaker_get_and_update_data)

            val response = icebreakerApi.updateIcebreaker(endpoint, updateModel).await()
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                // Only the first parsed error is kept; a missing error body or an empty errors
                // list throws into the catch, which returns a plain Failure instead.
                val error = Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorArray::class.java
                    ).errors[0]
                Result.Failure(error, exception = Throwable())
            }
        } catch (e: Exception) {
            Result.Failure(error = e)
        }
    }
}
