/*
 * RedeemScreen collects the view model's state flow and passes plain values to RedeemContent: the
 * loading flag, the reward list, the point balance, the callbacks and the primary colour from
 * settings. RedeemContent is a lazy list that always starts with a header block of top bar,
 * separator and spacer. It then shows either a single SectionHeader while loading or one
 * RewardProductItem row per reward, and always ends with a trailing spacer item.
 */
package rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import org.koin.androidx.compose.koinViewModel
import app.ui.SectionHeader
import app.ui.ToolbarConfig
import app.ui.drawSeparator
import app.ui.TopBar
import androidx.compose.ui.graphics.toArgb
import app.rewards2.RewardsHomeViewModel

@Composable
fun RedeemScreen(
    viewModel: RewardsHomeViewModel = koinViewModel(),
    onBackScreen: () -> Unit,
    onClickReward: (RewardRedeemProduct, Index: Int) -> Unit,
) {
    // collectAsState makes the screen recompose on each emission, and state.value is read for
    // every field in the same composition, so loading, rewards and points come from one snapshot.
    val state = viewModel.stateFlow.collectAsState()
    // Passing this explicitly replaces the corporate_color resource default declared on
    // RedeemContent.
    val primaryColor = viewModel.settingsRepository.colors.primaryColor()

    RedeemContent(
        loading = state.value.isLoading,
        listRedeemAvailable = state.value.rewards,
        currentPoints = state.value.points,
        onBackClick = onBackScreen,
        onClickReward = onClickReward,
        primaryColor = primaryColor
    )
}

@Composable
fun RedeemContent(
    loading: Boolean,
    listRedeemAvailable: List<RewardRedeemProduct>,
    currentPoints: Int,
    onBackClick: () -> Unit,
    onClickReward: (RewardRedeemProduct, Index: Int) -> Unit,
    primaryColor: Color = colorResource(R.color.corporate_color),
) {
    LazyColumn(
        content = {
            item {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val title = stringResource(R.string.txt_rewards_label)
                    val whiteColor = colorResource(R.color.white)
                    TopBar(
                        ToolbarConfig(
                            titleText = title,
                            isBack = true,
                            colorComponent = whiteColor,
                            onClickBack = onBackClick
                        )
                    )

                    drawSeparator()

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            if (loading) {
                item {
                    // While loading, this one item stands in for the whole list. A non-loading
                    // empty rewards list produces no rows, only the header block and the trailing
                    // spacer.
                    SectionHeader(borderColor = primaryColor)
                }
            } else {
                // Each row receives the whole list plus its index, and the item-content lambda
                // RewardProductItem returns is invoked at once with this LazyItemScope. The colour
                // is widened with sign extension, so opaque white becomes toArgb -1 and then -1L,
                // not 4294967295.
                items(count = listRedeemAvailable.size) { index ->
                    RewardProductItem(
                        products = listRedeemAvailable,
                        color = primaryColor.toArgb().toLong(),
                        onRedeem = onClickReward,
                        pointsLimit = currentPoints
                    ).invoke(this, index)
                }
            }

            item {
                // Added after both branches, so the list always ends with this spacer.
                spacerItemContent()
            }
        }
    )
}
