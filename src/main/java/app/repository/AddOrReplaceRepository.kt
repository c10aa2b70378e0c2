package app.repository

import android.content.Context
import api.service.AddOrReplaceApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import data.Result
import preferences.LoginPreferences

/** The classes of the member's center and the sports a member can log or add to a session. */
class AddOrReplaceRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val addOrReplaceApi: AddOrReplaceApi
) {

    suspend fun getActivitiesAndSportsCenter(): Result<GetActivitiesAndSportsCenter> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
                context.getString(R.string.endpoint_activities_and_sports_center, loginPreferences.getUserId())
        Result.Success(addOrReplaceApi.fetchActivitiesAndSportsCenter(url).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
