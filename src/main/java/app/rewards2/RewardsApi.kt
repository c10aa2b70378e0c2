/*
 * Declares the rewards endpoints as Retrofit calls. Each call takes its full address through @Url,
 * so callers build every URL and nothing here holds a base path.
 */
package app.rewards2

import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The center's rewards programme (url_base_members + endpoint_rewards_*). */
interface RewardsApi {

    @GET
    fun getRewardsHome(@Url url: String): Deferred<RewardsHomeState>

    @GET
    fun getPointsHistory(@Url url: String): Deferred<List<RewardHistory>>

    @GET
    fun getReferrals(@Url url: String): Deferred<List<ReferralData>>

    @POST
    fun checkTutorial(@Url url: String): Deferred<RewardSettings>

    /**
     * Wrapping the answer in Response makes Retrofit hand back non-2xx answers instead of
     * throwing, so the caller can read their status and error body.
     */
    @POST
    fun redeemReward(@Url url: String): Deferred<Response<Unit>>

    @DELETE
    fun cancelRequestedReward(@Url url: String): Deferred<Response<Unit>>
}
