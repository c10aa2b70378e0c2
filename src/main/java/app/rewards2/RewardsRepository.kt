/*
 * Fetches and changes the member's rewards through RewardsApi and turns each call into a Result.
 * Every method builds its address with url, then runs the call inside request, which keeps the
 * parsed body, or inside answer, which keeps the HTTP status. Any exception thrown during the call
 * is caught by either wrapper and comes back as a Failure carrying it.
 */
package app.rewards2

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import data.Result
import data.errorData
import extensions.getBaseUrl
import retrofit2.Response

/**
 * The member's rewards: points, catalog and requested rewards, the points history, the tutorial
 * seen, redeeming a reward and cancelling a requested one. Server refusals come back as Failure
 * with the server's ErrorData.
 */
class RewardsRepository(
    private val context: Context,
    private val rewardsApi: RewardsApi
) {
    /**
     * Joins the members base URL with the endpoint string. The endpoint's format placeholders take
     * args in order, as the reward id and code do for cancelling.
     */
    private fun url(endpoint: Int, vararg args: Any) =
        context.getBaseUrl(R.string.url_base_members) + context.getString(endpoint, *args)

    suspend fun loadRewardsSettings(): Result<RewardsHomeState> = request {
        rewardsApi.getRewardsHome(url(R.string.endpoint_rewards_home)).await()
    }

    suspend fun getPointsHistory(): Result<List<RewardHistory>> = request {
        rewardsApi.getPointsHistory(url(R.string.endpoint_rewards_history)).await()
    }

    suspend fun getReferrals(): Result<List<ReferralData>> = request {
        rewardsApi.getReferrals(url(R.string.endpoint_rewards_referrals)).await()
    }

    suspend fun checkTutorialRewards(): Result<RewardSettings> = request {
        rewardsApi.checkTutorial(url(R.string.endpoint_rewards_tutorial)).await()
    }

    suspend fun redeemReward(rewardId: String): Result<Int> =
        answer { rewardsApi.redeemReward(url(R.string.endpoint_rewards_redeem, rewardId)).await() }

    /** The request is the member's own ([userId] is the session's member). */
    suspend fun cancelRequiredRewards(userId: Int, rewardId: String, rewardCode: String): Result<Int> =
        answer { rewardsApi.cancelRequestedReward(url(R.string.endpoint_rewards_cancel_requested, rewardId, rewardCode)).await() }

    private suspend fun <T> request(call: suspend () -> T): Result<T> = try {
        Result.Success(call())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /**
     * A 2xx answer succeeds with its status code, for example 200 or 204. Any other status becomes
     * a Failure: its error is parsed from the body text, which is null when there is no body, and
     * its exception holds the HTTP message.
     */
    private suspend fun answer(call: suspend () -> Response<Unit>): Result<Int> = try {
        val response = call()
        if (response.isSuccessful) Result.Success(response.code())
        else Result.Failure(error = errorData(response.errorBody()?.string()), exception = Exception(response.message()))
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
