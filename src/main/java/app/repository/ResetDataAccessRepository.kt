/*
 * Requests a password reset for an email on the members server, passing an optional numeric id
 * parsed from resources. On a non-success response it decodes the error body as an ErrorArray and
 * returns its first entry with the failure.
 */
package app.repository

import android.content.Context
import api.ResetPasswordApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ParamsResetPassword
import data.Result

class ResetDataAccessRepository(
    private val context: Context,
    private val resetPasswordApi: ResetPasswordApi
) {

    suspend fun resetPassword(email: String): Result<Any?> {
        try {
            val baseUrl = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members)
            val endpoint = context.getString(R.string.endpoint_post_reset_password)
            val url = "$baseUrl$endpoint"

            val idTgCustomText = context.getString(R.string.idTgCustom)
            // Empty or unparsable text becomes null here instead of failing the request.
            val idTgCustom = try {
                if (idTgCustomText.isNotEmpty()) {
                    idTgCustomText.toLong()
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            val params = ParamsResetPassword(email, idTgCustom)

            val reponse = resetPasswordApi.resetPassword(url, params)
                .await()
            if (reponse.isSuccessful) {
                return Result.Success(Unit)
            } else {
                var errorData: ErrorData? = null
                reponse.errorBody()?.string()?.let { jsonError ->
                    val gson = Gson()
                    val error = gson.fromJson(jsonError, ErrorArray::class.java)
                    // An empty errors list or malformed JSON throws here, so the outer catch
                    // returns a Failure without error data.
                    errorData = error.errors[0]
                }
                // The Throwable is empty; the detail is in errorData, which stays null when there
                // is no error body.
                return Result.Failure(error = errorData, exception = Throwable())
            }
        } catch (e: Exception) {
            return Result.Failure(exception = e)
        }
    }

}
