package app.repository

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import data.Result
import data.errorData
import diet.DietApi
import extensions.getUrlBase
import retrofit2.HttpException

/**
 * The member's diet: the day's menu as the diet screens show it. The last menu read is kept for
 * the intake screens.
 */
class DietRepository(
    private val context: Context,
    private val dietApi: DietApi
) {
    var menuDiet: String = ""

    /** The diet of [day] (yyyy-MM-dd); a refusal carries the server's ErrorData (6006: controlled diet). */
    suspend fun getDiet(day: String): Result<DietViewData> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_diet_day, day)
        Result.Success(dietApi.getDietDay(url).await())
    } catch (e: HttpException) {
        val error = errorData(e.response()?.errorBody()?.string())
        Result.Failure(error = error, exception = e)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
