/*
 * Shows the details of one requested reward and lets the user cancel that request. RedeemScreen
 * reads colors, date format and time zone from the view model's settings repository and owns the
 * error-dialog flag, while RedeemDetailContent only draws what it is given and reports clicks
 * through lambdas. Cancelling takes two steps: the bottom button opens a confirmation dialog, and
 * "yes" there calls onRetry, which sends the cancel request. The request's Boolean result goes
 * through confirmStateHandler, which either leaves the screen or turns on the error dialog.
 */
package rewards

import app.components.TextActionButton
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
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import app.ui.Separator
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.view.compat.ViewUtilsBase
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import org.koin.androidx.compose.getViewModel
import app.rewards2.ShowRewardDetailsViewModel
import images.RemoteImage

@Composable
fun RedeemScreen(
    redeemData: RedeemViewData?,
    viewModel: ShowRewardDetailsViewModel = getViewModel(),
    onBackClick: () -> Unit
) {
    // The error flag lives here rather than in RedeemDetailContent because the request callback
    // built by confirmStateHandler must set it; the content only receives its current value.
    val showDialog = remember { mutableStateOf(false) }
    // Both colors are read again on every recomposition; primary fills the cancel button and the
    // "on primary" text color is used for its label.
    val primaryColor = viewModel.settingsRepository.colors.primaryColor()
    val secondaryColor = viewModel.settingsRepository.colors.textOnPrimaryColor()
    // Without data there is nothing to show, so leave the screen
    redeemData?.let {
        // Three callbacks with similar names do different things here: onBackClick only hides the
        // error dialog, onConfirm is the caller's navigation back (used by the top bar), and
        // onRetry sends the cancel request.
        RedeemDetailContent(
            redeemData = redeemData,
            date = viewModel.settingsRepository.getUnitsConfig().date,
            timeZoneData = viewModel.settingsRepository.getTimeZone(),
            showErrorDialog = showDialog.value,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            onBackClick = { showDialog.value = false },
            onConfirm = onBackClick,
            onRetry = {
                viewModel.cancelRequiredRewards(
                    redeemData.idRewardRedeem.toString(),
                    redeemData.code,
                    confirmStateHandler(showDialog, onBackClick)
                )
            }
        )
    } ?: LaunchedEffect(Unit) { onBackClick() }
}

/**
 * Keeps only the cancel-confirmation flag as local state; whether the error dialog shows is
 * decided entirely by the caller through showErrorDialog.
 */
@Composable
fun RedeemDetailContent(
    redeemData: RedeemViewData,
    date: String,
    timeZoneData: TimeZoneData,
    showErrorDialog: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    onBackClick: () -> Unit,
    onConfirm: () -> Unit,
    onRetry: () -> Unit,
) {
    // Remembered per composition, so it resets to false if this content leaves the composition and
    // comes back.
    val showCancelDialog = remember { mutableStateOf(false) }
    // The cancel button sits in the bottom bar, so it stays in place while the Column scrolls;
    // paddingValues keeps the content clear of it.
    Scaffold(
        bottomBar = {
            TextActionButton(
                backgroundColor = primaryColor,
                textColor = secondaryColor,
                text = stringResource(R.string.btn_txt_detail_rewards_requested_cancel),
                onClick = { showCancelDialog.value = true },
                enabled = true
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            ) {
                // The back arrow calls onConfirm, which navigates away directly without asking the
                // user anything.
                TopBar(
                    ToolbarConfig(
                        titleText = stringResource(R.string.txt_detail_rewards_requested),
                        isBack = true,
                        onClickBack = onConfirm,
                    ),
                )
                Separator()
                // The photo fills the width and ContentScale.Crop trims whatever does not match
                // that shape.
                RemoteImage(modifier = Modifier.fillMaxWidth(), model = redeemData.photo, cornerRadius = 1, contentScale = ContentScale.Crop, contentDescription = null)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.margin_general_low),
                            start = dimensionResource(R.dimen.margin_general_medium),
                            end = dimensionResource(R.dimen.margin_general_medium),
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.txt_points_count, redeemData.points),
                        style = TextAndPhotoHelpers.bold18(),
                    )
                    // The ISO date from the server is formatted with the date pattern from the
                    // units config and the IANA zone name from the time-zone settings, and the
                    // result fills the placeholder in the string resource.
                    Text(
                        text = stringResource(
                            R.string.txt_rewards_detail_requested_date,
                            ViewUtilsBase.formatIsoDate(redeemData.date, date, timeZoneData.timeZoneByIana)
                        ),
                        style = TextAndPhotoHelpers.bold18(),
                    )
                }
                Text(
                    text = redeemData.name,
                    style = TextAndPhotoHelpers.medium18(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.margin_general_low),
                            start = dimensionResource(R.dimen.margin_general_medium),
                            end = dimensionResource(R.dimen.margin_general_medium),
                        ),
                )
                Text(
                    text = stringResource(R.string.txt_description),
                    style = TextAndPhotoHelpers.bold16(),
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 45.dp,
                        end = dimensionResource(R.dimen.margin_general_medium),
                    ),
                )
                Text(
                    text = redeemData.description,
                    style = TextAndPhotoHelpers.regular14(),
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 24.dp,
                        end = dimensionResource(R.dimen.margin_general_medium),
                    ),
                )
                // Leaves 150 dp of blank space at the end of the scrolling column, after the
                // description.
                Spacer(modifier = Modifier.height(150.dp))
                // The two dialogs come last in the column and are shown or hidden by their
                // isVisible flags. In this warning dialog the left button means "yes": it closes
                // the dialog, then calls onRetry. For example, with idRewardRedeem 42 this sends
                // "42" and the reward code to cancelRequiredRewards. The "no" button and the close
                // icon only close the dialog.
                showLevelResultDialog(
                    isVisible = showCancelDialog.value,
                    dialogScreenConfig = DialogConfig(
                        title = stringResource(R.string.txt_cancel_requested_rewards),
                        message = stringResource(R.string.txt_cancel_requested_rewards_warning),
                        buttonLeftText = stringResource(R.string.btn_txt_yes),
                        buttonRightText = stringResource(R.string.btn_txt_no),
                        buttonLeftAction = {
                            showCancelDialog.value = false
                            onRetry()
                        },
                        buttonRightAction = { showCancelDialog.value = false },
                        showCloseIcon = true,
                        closeAction = { showCancelDialog.value = false },
                    ),
                    type = LevelResultScreen.WARNING,
                )
                // The button and the close icon both call onBackClick, which the screen maps to
                // hiding this dialog; neither one sends the request again.
                showLevelResultDialog(
                    isVisible = showErrorDialog,
                    dialogScreenConfig = DialogConfig(
                        title = stringResource(R.string.txt_weigh_error_title),
                        message = stringResource(R.string.txt_msg_modal_error_try_again),
                        buttonText = stringResource(R.string.btn_txt_try_again),
                        buttonAction = onBackClick,
                        showCloseIcon = true,
                        closeAction = onBackClick,
                    ),
                    type = LevelResultScreen.ERROR,
                )
            }
        }
    )
}
