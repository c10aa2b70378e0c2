package app.weight

import android.content.Context
import app.home.api.CurrentWeightService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import data.Result
import data.errorData
import extensions.getUrlBase
import retrofit2.HttpException

/**
 * The member's last weighing (the home's last-weight card, the diet generation form). Also named
 * CurrentWeightRepository and storage.RepositoryStore by files still left out.
 */
class RepositoryStore(
    private val context: Context,
    private val currentWeightService: CurrentWeightService
) {
    /** The last weighing; a refusal (404: none yet) carries the server's ErrorData. */
    suspend fun getCurrentWeight(): Result<CurrentWeightData> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_current_weight)
        Result.Success(currentWeightService.getCurrentWeight(url).await())
    } catch (e: HttpException) {
        Result.Failure(error = errorData(e.response()?.errorBody()?.string()), exception = e)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
