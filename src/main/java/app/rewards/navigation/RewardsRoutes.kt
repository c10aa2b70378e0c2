package app.rewards.navigation

import androidx.navigation.NavType
import app.navigation3.NavArgument
import app.navigation3.NavRoute
import app.navigation3.ParcelableNavType
import com.zalnerix.common.entities.uimodel.rewards.ReferralData

/** The rewards graph's destinations (RewardsNavGraph, RedeemNavGraph). */
object RewardsRoutes {
    val rewardsRoute = NavRoute("rewards")
    val showRewardsRoute = NavRoute("showRewards")
    /** A reward of the catalog, by its place in the list the catalog shows. */
    val showRewardDetailRoute = NavRoute("showRewardDetail", listOf(NavArgument("index", NavType.IntType)))
    val referralsRoute = NavRoute("referrals")
    val guestPassRoute = NavRoute("guestPass", listOf(NavArgument("referralData", ParcelableNavType(ReferralData::class.java))))
    val historyRewardsRoute = NavRoute("historyRewards")
    /** A requested reward: its RedeemViewData comes in the entry's arguments ("redeemViewData"). */
    val showRewardRequestedDetailRoute = NavRoute("showRewardRequestedDetail")
}

/** The tutorial graph's destinations (TutorialNavGraph). */
object RewardsTutorialRoutes {
    val initRewardsTutorialRoute = NavRoute("initRewardsTutorial")
    val rewardsTutorialRoute = NavRoute("rewardsTutorial")
}
