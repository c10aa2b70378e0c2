/*
 * Implements QrDynamicRepository over HTTP by fetching the members base URL plus the dynamic-QR
 * endpoint, returning the response's value as Success and any exception as Failure.
 */
package app.repository.qr

import android.content.Context
import api.qr.QrDynamicService
import com.Zaltalin.TgApp.R
import data.Result
import binding.ButtonBindingAdapters

class HttpQrAuthDynamicRepository(
    private val context: Context,
    private val qrAuthDynamicApi: QrDynamicService
) : QrDynamicRepository {

    override suspend fun getQrDynamic(): Result<String> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_qr_dynamic)
        // Only the value string is kept; the rest of the response is dropped.
        val value = qrAuthDynamicApi.fetchQrDynamic(url).await().value

        Result.Success(value)

    } catch (exception: Exception) {
        Result.Failure(null, exception)
    }
}
