/*
 * Fetches a QR value and its lifetime from the members service, joining a configured base URL with
 * an endpoint resource, and returns any thrown exception as a Failure instead of rethrowing it.
 */
package app.repository.qr

import android.content.Context
import api.qr.QrDynamicService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.qr.QrWithTimeOfLife
import data.Result
import binding.ButtonBindingAdapters

class GetQrWithTimeOfLifeRepository(
    private val context: Context,
    private val qrApi: QrDynamicService
) {

    suspend fun getQrWithTimeOfLife() : Result<QrWithTimeOfLife> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_qr_with_time_of_live)
        // await suspends until the call finishes; anything thrown here goes to the catch below.
        val value = qrApi.fetchQrWithTimeOfLife(url).await()

        Result.Success(value)

    } catch (exception: Exception) {
        Result.Failure(null, exception)
    }
}
