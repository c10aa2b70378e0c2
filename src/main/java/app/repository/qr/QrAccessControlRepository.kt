/*
 * Posts a QR access record to the security service's access-control endpoint and returns the
 * Retrofit Response as Success, or any thrown exception as Failure.
 */
package app.repository.qr

import android.content.Context
import api.qr.QrAuthService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.qr.QrAuthAccess
import data.Result
import retrofit2.Response
import binding.ButtonBindingAdapters

class QrAccessControlRepository(
    private val context: Context,
    private val qrAccessControlApi: QrAuthService
) {

    suspend fun sendQRAccessControl(authAccessIn: QrAuthAccess?): Result<Response<Unit>> {
        return try {
            val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_security) + context.getString(R.string.endpoint_access_control)
            // A null authAccessIn is passed on as is. A Retrofit Response also covers error
            // statuses, so Success only means the call finished and callers still check its code.
            val value = qrAccessControlApi.postQrAuth(url, authAccessIn).await()

            Result.Success(value)

        } catch (exception: Exception) {
            Result.Failure(null, exception)
        }
    }
}
