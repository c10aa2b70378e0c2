/*
 * Asks the members server to validate one watched virtual video, with the video id formatted into
 * the endpoint.
 */
package app.repository

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import data.Result
import remote.VirtualApi

/** Validation of the center's on-demand videos (virtual classes) the member has watched. */
class AlreLiaRepository(
    private val context: Context,
    private val virtualApi: VirtualApi
) {
    suspend fun validateVideo(idVideo: Int): Result<Unit> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
            context.getString(R.string.endpoint_virtual_validate, idVideo)
        val response = virtualApi.validateVideo(url).await()
        // A non-2xx response is not thrown here, so it is wrapped in an HttpException. Both kinds
        // of failure carry a null error.
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(null, retrofit2.HttpException(response))
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
