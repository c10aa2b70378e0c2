package app.repository

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ValidateIntake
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
    var menuDiet: MenuDietDay? = null

    /** The last day read, so a change of tab shows it again without asking the server. */
    private var lastDay: DietViewData? = null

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

    /**
     * The diet of [date] showing the diet of [dayIndex] (0 training day, 1 rest day; null: the one
     * the server gives the day). Without [forceRefresh] the day last read is reused when it is the
     * same date.
     */
    suspend fun getMemberDietDay(date: String, forceRefresh: Boolean, dayIndex: Int?): Result<DietViewData> {
        val cached = lastDay?.takeIf { !forceRefresh && it.menuDiet?.date == date }
        val result = if (cached != null) Result.Success(cached) else getDiet(date)
        if (result !is Result.Success) return result
        lastDay = result.data
        menuDiet = result.data.menuDiet
        return Result.Success(dayIndex?.let { result.data.copy(dietPosition = it) } ?: result.data)
    }

    /** Asks for a diet made from the member's data in [diet]; a refusal carries the server's ErrorData. */
    suspend fun generateDiet(diet: GenerateDiet): Result<ResponseGenerateDiet> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_diet_generate)
        Result.Success(dietApi.generateDiet(url, diet).await())
    } catch (e: HttpException) {
        Result.Failure(error = errorData(e.response()?.errorBody()?.string()), exception = e)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Accepts the diet's data-protection consent; a refusal carries the server's ErrorData. */
    suspend fun acceptLopd(): Result<Unit> = try {
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_diet_lopd)
        val response = dietApi.acceptLopd(url).await()
        if (response.isSuccessful) {
            lastDay = null
            Result.Success(Unit)
        } else {
            Result.Failure(error = errorData(response.errorBody()?.string()) ?: ErrorData(code = response.code()))
        }
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Marks intake [intakeId] of the menu last read as taken; a refusal carries the server's ErrorData. */
    suspend fun validateIntake(intakeId: Int, isGourmet: Boolean, isWorkoutDiet: Boolean): Result<Unit> = try {
        val date = menuDiet?.date.orEmpty()
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_diet_validate_intake)
        val response = dietApi.validateIntake(url, ValidateIntake(intakeId, date, isGourmet, isWorkoutDiet)).await()
        if (response.isSuccessful) {
            lastDay = null
            Result.Success(Unit)
        } else {
            Result.Failure(error = errorData(response.errorBody()?.string()) ?: ErrorData(code = response.code()))
        }
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
