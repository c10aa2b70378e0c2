/*
 * Turns the two-argument reward callback into a no-argument function by capturing one product and
 * its index.
 */
package rewards

import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct

class RewardClickAction(
    val onClickReward: (RewardRedeemProduct, Index: Int) -> Unit,
    val product: RewardRedeemProduct,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClickReward(product, index)
    }
}
