package app.wallet.api

import app.common.ApiCall
import com.zalnerix.common.entities.api.wallet.WalletData
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    @GET
    fun fetchWallet(@Url url: String): ApiCall<WalletData>
}
