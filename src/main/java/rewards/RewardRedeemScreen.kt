/*
 * Shows the detail page for one reward product and lets the user request it. RewardRedeemScreen
 * owns two remembered flags for the success and error dialogs and reads the button colors from the
 * view model's settings. It passes all of this to RewardRedeemContent, which draws only from its
 * parameters and reports clicks back through callbacks. A click on the redeem button launches
 * rewardsRedeem in the view model's scope with a BooleanFlagSetter built from those two flags, and
 * each dialog is drawn with its flag as its visibility. A null product sends the user back instead
 * of drawing anything.
 */
package rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.components.TextActionButton
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import app.ui.Separator
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import images.NetworkImage
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import app.rewards2.ShowRewardDetailsViewModel

/**
 * Entry composable. userPoints defaults to 0, so a caller that omits it gets a disabled button for
 * any in-stock product that costs more than zero points.
 */
@Composable
fun RewardRedeemScreen(
    userPoints: Int = 0,
    product: RewardRedeemProduct?,
    viewModel: ShowRewardDetailsViewModel = getViewModel(),
    onBackClick: () -> Unit
) {
    // Both flags are held in remember, so they keep their values across recompositions. They start
    // false, so no dialog is visible until something sets one of them.
    val isShowDialogCorrect = remember { mutableStateOf(false) }
    val isShowDialogError = remember { mutableStateOf(false) }

    // primaryColor becomes the redeem button's background and textOnPrimaryColor its text color,
    // through the parameters textColors and accentColor below.
    val textColors = viewModel.settingsRepository.colors.primaryColor()
    val accentColor = viewModel.settingsRepository.colors.textOnPrimaryColor()

    // Because this call sits in an effect, it runs once when product becomes null, not on every
    // recomposition.
    when (product) {
        null -> LaunchedEffect(Unit) { onBackClick() }
        else -> {
            // The success dialog's button clears its flag and then leaves the screen. The error
            // dialog's button only clears its flag, which keeps the user here so the redeem button
            // can be pressed again. The redeem click reads product.idRedeem when the click
            // happens.
            RewardRedeemContent(
                isShowDialogCorrect = isShowDialogCorrect.value,
                isShowDialogError = isShowDialogError.value,
                userPoints = userPoints,
                product = product,
                textColors = textColors,
                accentColor = accentColor,
                onBackClick = onBackClick,
                onBackClickDialogCorrect = {
                    isShowDialogCorrect.value = false
                    onBackClick()
                },
                onBackClickDialogError = {
                    isShowDialogError.value = false
                },
                onRedeemClick = {
                    val idRedeem = product.idRedeem
                    val listener = BooleanFlagSetter(
                        trueFlag = isShowDialogCorrect,
                        falseFlag = isShowDialogError
                    )
                    viewModel.viewModelScope.launch {
                        // The call runs in viewModelScope rather than in a composition-bound
                        // scope, so it is not cancelled when this screen leaves composition. The
                        // id is passed as a string.
                        viewModel.rewardsRedeem(idRedeem.toString(), listener)
                    }
                }
            )
        }
    }
}

/**
 * Stateless body of the screen: dialog visibility, points, colors and every action arrive as
 * parameters, so only the caller decides when any of them change.
 */
@Composable
fun RewardRedeemContent(
    isShowDialogCorrect: Boolean,
    isShowDialogError: Boolean,
    userPoints: Int,
    product: RewardRedeemProduct,
    textColors: Color,
    accentColor: Color,
    onBackClick: () -> Unit,
    onBackClickDialogCorrect: () -> Unit,
    onBackClickDialogError: () -> Unit,
    onRedeemClick: () -> Unit
) {
    // Scaffold places the redeem button in the bottom bar, and the paddingValues it hands to the
    // content keep the scrolling column clear of that bar.
    Scaffold(
        bottomBar = {
            val productPoints = product.points
            val productUnits = product.units
            // Enabled only while units remain and the user has enough points
            val buttonValues = when {
                // The sold-out check comes first, so an item with 0 units keeps the request text
                // but stays disabled even when the user has enough points. Example with units 3
                // and points 400: userPoints 500 enables the button, while userPoints 300 disables
                // it and shows the not-enough-points text.
                productUnits <= 0 -> false to stringResource(R.string.txt_request_rewards)
                userPoints >= productPoints -> true to stringResource(R.string.txt_request_rewards)
                else -> false to stringResource(R.string.txt_dont_have_enought_points)
            }

            TextActionButton(
                text = buttonValues.second,
                enabled = buttonValues.first,
                backgroundColor = textColors,
                textColor = accentColor,
                onClick = onRedeemClick
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            TopBar(
                ToolbarConfig(
                    titleText = stringResource(R.string.txt_rewards_label),
                    isBack = true,
                    onClickBack = onBackClick
                )
            )
            Separator()
            // The product photo spans the full width and is cropped to fill its bounds.
            NetworkImage(Modifier.fillMaxWidth(), product.photo, 1, ContentScale.Crop)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.margin_general_low),
                        start = dimensionResource(R.dimen.margin_general_medium),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The point cost is formatted into the string resource as its argument.
                val pointsTxt = stringResource(R.string.txt_points_count, product.points)
                Text(pointsTxt, style = TextAndPhotoHelpers.bold18())

                // Example: 5 units gives the available text formatted with 5, while 0 or any
                // negative count gives the sold-out text.
                val rewardUnitsTxt = when {
                    product.units > 0 -> stringResource(R.string.txt_units_available, product.units)
                    else -> stringResource(R.string.txt_sold_out_units)
                }
                Text(rewardUnitsTxt, style = TextAndPhotoHelpers.bold18())
            }
            Text(
                text = product.title,
                style = TextAndPhotoHelpers.medium18(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.margin_general_low),
                        start = dimensionResource(R.dimen.margin_general_medium),
                        end = dimensionResource(R.dimen.margin_general_medium)
                    )
            )
            Text(
                text = stringResource(R.string.txt_description),
                style = TextAndPhotoHelpers.bold16(),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 45.dp,
                    end = dimensionResource(R.dimen.margin_general_medium)
                )
            )
            Separator(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 8.dp,
                    end = dimensionResource(R.dimen.margin_general_medium),
                    bottom = 16.dp
                )
            )
            Text(
                text = product.description,
                style = TextAndPhotoHelpers.regular14(),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    end = dimensionResource(R.dimen.margin_general_medium)
                )
            )
            Spacer(modifier = Modifier.height(150.dp))

            // Both dialogs are composed inside the column on every pass, and their visibility
            // comes in through isVisible from the caller's flags. The success dialog's button runs
            // onBackClickDialogCorrect, which also navigates back.
            showLevelResultDialog(
                isVisible = isShowDialogCorrect,
                dialogScreenConfig = DialogConfig(
                    title = stringResource(R.string.txt_congratulations),
                    message = stringResource(R.string.txt_requested_reward_label),
                    description = stringResource(R.string.txt_requested_reward_msg),
                    buttonText = stringResource(R.string.btn_txt_it_is_understood),
                    buttonAction = onBackClickDialogCorrect
                ),
                type = LevelResultScreen.SUCCESS
            )

            // The error dialog's button runs onBackClickDialogError, which only lowers the error
            // flag and leaves the user on this screen.
            showLevelResultDialog(
                isVisible = isShowDialogError,
                dialogScreenConfig = DialogConfig(
                    title = "",
                    message = stringResource(R.string.txt_weigh_error_title),
                    description = stringResource(R.string.txt_msg_modal_error_try_again),
                    buttonText = stringResource(R.string.btn_txt_try_again),
                    buttonAction = onBackClickDialogError
                ),
                type = LevelResultScreen.ERROR
            )
        }
    }
}
