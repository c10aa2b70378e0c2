/*
 * Retrofit interface that fetches WalletData from a full URL supplied at call time.
 */
package app.wallet.api

import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    @GET
    fun fetchWallet(@Url url: String): Deferred<WalletData>
}
