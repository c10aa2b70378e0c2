/*
 * Wraps the polls HTTP API in suspend calls that return a Result instead of throwing. Each network
 * method joins the notifications base URL with an endpoint string resource, awaits the pollsApi
 * call, and turns any exception into Result.Failure. The active-poll search also drops polls whose
 * type matches no PollType id. Reward settings are read synchronously from the settings JSON
 * stored in settingsPreferences, with a default RewardsAppSetting when nothing is stored.
 */
package app.polls.repo

import android.content.Context
import binding.ButtonBindingAdapters
import data.Result
import app.polls.api.PollsApi
import preferences.SettingsPreferences
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.PollType
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.reward.RewardsAppSetting
import com.google.gson.Gson

class PollsRepository(
    private val context: Context,
    private val pollsApi: PollsApi,
    val settingsPreferences: SettingsPreferences
) {
    /**
     * Returns Success(Unit) once the request completes, and the response body is discarded; an
     * exception from building the URL or from the call becomes Failure.
     */
    suspend fun answerPoll(poll: ParamsAnswerPoll): Result<Unit> {
        return try {
            // The base and endpoint are joined with no separator, so the two resource strings must
            // already fit together as they are.
            val baseUrl = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_notifications)
            val urlEndpoint = context.getString(R.string.endpoint_answer_poll)
            pollsApi.answerPoll("$baseUrl$urlEndpoint", poll).await()
            Result.Success(Unit)
        } catch (apiException: Exception) {
            Result.Failure(exception = apiException)
        }
    }

    suspend fun changeWantPolls(wantPolls: Boolean): Result<Unit> {
        return try {
            val baseUrl = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_notifications)
            val urlEndpoint = context.getString(R.string.endpoint_change_want_polls)
            pollsApi.changeWantPolls("$baseUrl$urlEndpoint", ParamsChangeWantPolls(wantPolls)).await()
            Result.Success(Unit)
        } catch (apiException: Exception) {
            Result.Failure(exception = apiException)
        }
    }

    suspend fun searchPollActive(): Result<List<PollDataItem>> {
        return try {
            val baseUrl = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_notifications)
            val urlEndpoint = context.getString(R.string.endpoint_seach_poll_active)
            val result = pollsApi.searchPollActive("$baseUrl$urlEndpoint").await()
            // Keep only polls whose type is known to the app
            val filterArray = PollType.values().map { it.id }
            // A poll is kept only if its typePoll equals one of those ids, so a response in which
            // no poll matches still yields Success with an empty list.
            Result.Success(result.filter { filterArray.contains(it.typePoll) })
        } catch (apiException: Exception) {
            Result.Failure(exception = apiException)
        }
    }

    /** The stored settings' poll rewards: whether answering earns points, and how many. */
    fun getPollSettings(): RewardsAppSetting =
        settingsPreferences.sharedPreferences.getString(settingsPreferences.settingsKey, null)
            ?.let { Gson().fromJson(it, SettingsData::class.java).rewardsAppSetting } ?: RewardsAppSetting()

    suspend fun skipPoll(pollId: String): Result<Unit> {
        return try {
            val baseUrl = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_notifications)
            // pollId is passed as the format argument of the endpoint resource, so it lands
            // wherever that string puts its placeholder.
            val urlEndpoint = context.getString(R.string.endpoint_skip_poll, pollId)
            pollsApi.skipPoll("$baseUrl$urlEndpoint").await()
            Result.Success(Unit)
        } catch (apiException: Exception) {
            Result.Failure(exception = apiException)
        }
    }
}
