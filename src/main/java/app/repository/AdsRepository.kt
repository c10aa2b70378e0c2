package app.repository

import android.content.Context
import api.AdsApi
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ads.AdsData
import data.Result
import extensions.getUrlBase
import preferences.AdsPreferences

/**
 * The center's current ad for the diary tab; the id of the last one shown is kept so each ad shows
 * once.
 */
class AdsRepository(
    private val context: Context,
    private val adsApi: AdsApi,
    val adsPreference: AdsPreferences
) {
    suspend fun getAds(): Result<AdsData> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_ads)
        Result.Success(adsApi.getAds(url).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
