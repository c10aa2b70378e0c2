/*
 * Asks the members service to delete the current account and returns a Result. A status in
 * HttpCodes.SUCCESS_RANGE gives Success, any other status gives a Failure, and a thrown exception
 * gives a Failure carrying it.
 */
package settings.repository

import android.content.Context
import app.http.HttpCodes
import app.network.ResourceApi
import com.Zaltalin.TgApp.R
import extensions.getBaseUrl
import data.Result

class DeleteAccountRepository(
    val context: Context,
    private val deleteAccountApi: ResourceApi
) {

    suspend fun deleteAccount(): Result<Unit> {
        return try {
            val endpoint =
                context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_delete_me)
            val response = deleteAccountApi.deleteResource(endpoint).await()
            if (response.code() in HttpCodes.SUCCESS_RANGE) {
                Result.Success(Unit)
            } else {
                // A status outside the success range has no exception of its own, so an empty
                // Throwable fills the Failure.
                Result.Failure(null, Throwable())
            }
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }
}
