/*
 * Declares two Retrofit GET calls to caller-supplied URLs, one decoding a QrDynamicDto and one a
 * QrWithTimeOfLife, each returned as a Deferred.
 */
package api.qr

import com.zalnerix.common.entities.api.qr.QrDynamicDto
import com.zalnerix.common.entities.api.qr.QrWithTimeOfLife
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface QrDynamicService {
    @GET
    fun fetchQrDynamic(@Url url: String): Deferred<QrDynamicDto>

    @GET
    fun fetchQrWithTimeOfLife(@Url url: String): Deferred<QrWithTimeOfLife>
}
