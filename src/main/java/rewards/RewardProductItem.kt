/*
 * Draws one product card in a lazy list row, reading the product at the given index from products,
 * so the index must be below products.size. Its type matches the item content lambda of
 * LazyListScope.items, which supplies that index. The click action is built from onRedeem, the
 * product and its index.
 */
package rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import app.ui.ProductCard
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct

internal class RewardProductItem(
    private val products: List<RewardRedeemProduct>,
    private val color: Long,
    private val onRedeem: (RewardRedeemProduct, Int) -> Unit,
    private val pointsLimit: Int
) :
    @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val product = products[index]
        // The price comes from txt_points_count with the product's points. The availability text
        // always starts with a middle dot: with 3 units it shows the units-available string for 3,
        // and with 0 or fewer units it shows the sold-out string.
        ProductCard(
            title = product.title,
            photo = product.photo,
            price = stringResource(
                R.string.txt_points_count,
                product.points
            ),
            discount = " · " + if (product.units > 0) {
                stringResource(
                    R.string.txt_units_available,
                    product.units
                )
            } else {
                stringResource(
                    R.string.txt_sold_out_units
                )
            },
            actionText = stringResource(R.string.txt_show_details),
            actionTextColor = Color(color),
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.margin_general_medium),
                    vertical = dimensionResource(R.dimen.margin_general_low)
                ),
            onClickProduct = RewardClickAction(
                onClickReward = onRedeem,
                product = product,
                index = index,
            )
        )
    }
}
