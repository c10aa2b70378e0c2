package rewards

import buttons.BottomButton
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.r2_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import components.Separator
import app.ui.ToolbarConfig
import app.ui.TopBar
import dates.DateFormatter
import app.ui.dialog.DialogConfig
import dialogs.LevelResultDialog
import org.koin.androidx.compose.getViewModel
import app.rewards2.ShowRewardDetailsViewModel
import images.RemoteImage

/**
 * Shows the details of a requested reward. The error dialog flag lives here rather than in the
 * content so the result callback given to viewModel.redeem can set it.
 */
@Composable
fun RedeemScreen(
    redeemData: RedeemViewData?,
    viewModel: ShowRewardDetailsViewModel = getViewModel(),
    onBackClick: () -> Unit
) {
    // Set true by confirmStateHandler when the request reports failure, and set false again by the
    // error dialog's button.
    val showDialog = remember { mutableStateOf(false) }
    val primaryColor = viewModel.settingsRepository.appColors.primaryColor()
    val secondaryColor = viewModel.settingsRepository.appColors.secondaryColor()
    // Without data there is nothing to show, so leave the screen
    redeemData?.let {
        // The content's onBackClick only hides the error dialog. Leaving the screen goes through
        // onConfirm, which the top bar's back button calls.
        RedeemDetailContent(
            redeemData = redeemData,
            date = viewModel.settingsRepository.getFormatSettings().date,
            timeZoneData = viewModel.settingsRepository.getTimeZoneData(),
            showErrorDialog = showDialog.value,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            onBackClick = { showDialog.value = false },
            onConfirm = onBackClick,
            onRetry = {
                viewModel.redeem(
                    redeemData.idRewardRedeem,
                    redeemData.idRedeem,
                    confirmStateHandler(showDialog, onBackClick)
                )
            }
        )
    } ?: onBackClick()
}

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
    // Only this composable opens and closes the cancel confirmation, so its state stays local. The
    // bottom bar button sets it.
    val showCancelDialog = remember { mutableStateOf(false) }
    Scaffold(
        bottomBar = {
            BottomButton(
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
                // The top bar sits inside the scrolling Column, so it scrolls away with the
                // content instead of staying fixed.
                TopBar(
                    ToolbarConfig(
                        textTitle = stringResource(R.string.txt_detail_rewards_requested),
                        showBackButton = true,
                        onBackClick = onConfirm,
                        backIconTint = colorResource(R.color.white),
                    ),
                )
                Separator()
                RemoteImage(modifier = Modifier.fillMaxWidth(), url = redeemData.photo, corners = 1, contentScale = ContentScale.Crop, contentDescription = null)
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
                        style = r2_2.D(),
                    )
                    // The stored date is formatted with the user's date format setting, in the
                    // IANA zone taken from timeZoneData.
                    Text(
                        text = stringResource(
                            R.string.txt_rewards_detail_requested_date,
                            DateFormatter.formatDate(redeemData.date, date, timeZoneData.timeZoneByIana)
                        ),
                        style = r2_2.i(),
                    )
                }
                Text(
                    text = redeemData.name,
                    style = r2_2.x(),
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
                    style = r2_2.M(),
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 45.dp,
                        end = dimensionResource(R.dimen.margin_general_medium),
                    ),
                )
                Text(
                    text = redeemData.description,
                    style = r2_2.k(),
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 24.dp,
                        end = dimensionResource(R.dimen.margin_general_medium),
                    ),
                )
                Spacer(modifier = Modifier.height(150.dp))
                // Confirming closes this warning before onRetry runs, so it is not left open when
                // a failure brings up the error dialog. In RedeemScreen, onRetry calls
                // viewModel.redeem with both ids and the result handler.
                LevelResultDialog(
                    showDialog = showCancelDialog.value,
                    dialogConfig = DialogConfig(
                        header = stringResource(R.string.txt_warning),
                        title = stringResource(R.string.txt_cancel_requested_rewards),
                        message = stringResource(R.string.txt_cancel_requested_rewards_warning),
                        textPositiveButton = stringResource(R.string.btn_txt_yes),
                        textNegativeButton = stringResource(R.string.btn_txt_no),
                        onPositiveClick = {
                            showCancelDialog.value = false
                            onRetry()
                        },
                        onNegativeClick = { showCancelDialog.value = false },
                        isDismissible = true,
                        onDismiss = { showCancelDialog.value = false },
                    ),
                    levelResultScreen = LevelResultScreen.WARNING,
                )
                // Visible while showErrorDialog is true. Its one button runs onBackClick, which in
                // RedeemScreen clears that flag again.
                LevelResultDialog(
                    showDialog = showErrorDialog,
                    dialogConfig = DialogConfig(
                        header = "",
                        title = stringResource(R.string.txt_weigh_error_title),
                        message = stringResource(R.string.txt_msg_modal_error_try_again),
                        textPositiveButton = stringResource(R.string.btn_txt_try_again),
                        onPositiveClick = onBackClick,
                        isDismissible = true,
                        onDismiss = { showCancelDialog.value = false },
                    ),
                    levelResultScreen = LevelResultScreen.ERROR,
                )
            }
        }
    )
}
