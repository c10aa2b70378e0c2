/*
 * Builds the account picker screen and wires it to AccountSelectorViewModel. accountSelectorScreen
 * collects the view model's screen state and dialog state, turns the dialog flags into navigation,
 * and passes the accounts to accountSelectorContent. That composable records the tapped card as a
 * (centerId, token) pair and enables the access button once the pair holds a real selection.
 * Pressing the button runs AccountMatchFinder, which returns the matching account to onSelect.
 * Accounts with 2FA move to the code screen through the dialog state; the others are logged in
 * through the view model.
 */
package app.accountlist

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import buttons.ButtonListApp
import com.Zaltalin.TgApp.R
import com.zalnerix.authentication2fa.ui.activities.ConfigAuthentication2faActivity
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import app.ui.dialog.ConfirmDialog
import dialogs.ResultDialog
import dialogs.ResultDialogConfig
import kotlinx.coroutines.launch
import viewmodel.AccountSelectorViewModel

@Composable
fun accountSelectorContent(
    showLoading: Boolean,
    accounts: List<Account>,
    backgroundColor: Long,
    textColor: Long,
    onSelect: (Account) -> Unit
) {
    // Selected account as (centerId, token); -1 and "" mean nothing selected yet
    val selectedAccount = remember { mutableStateOf(Pair(-1, "")) }
    // The button is enabled only when centerId is above 0 and the token is non-empty, so the
    // initial (-1, "") keeps it disabled. A card reporting centerId 0 would never enable it.
    Scaffold(
        bottomBar = {
            ButtonListApp(
                text = stringResource(R.string.btn_txt_access_to_account),
                isEnabled = selectedAccount.value.first > 0 && selectedAccount.value.second.isNotEmpty(),
                backgroundColor = backgroundColor,
                textColor = textColor,
                listApp = AccountMatchFinder(onSelect, accounts, selectedAccount)
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            content = {
                item {
                    // The header decides on its own whether to show the prompt text, based on
                    // whether the list is empty.
                    AccountListHeaderItem(accounts)
                }
                if (showLoading) {
                    // While loading, a spacer section in the background colour is placed between
                    // the header and the cards.
                    item {
                        SpacerItem(Color(backgroundColor))
                    }
                }
                CardAccount(
                    list = accounts,
                    backgroundColor = backgroundColor,
                    onClick = { centerId, token ->
                        selectedAccount.value = Pair(centerId, token)
                    }
                )
            }
        )
    }
}

@Composable
fun accountSelectorScreen(
    accountSelectorViewModel: AccountSelectorViewModel,
    onNavToLogin: () -> Unit,
    onNavTo2FACode: (Account) -> Unit,
    closeActivity: (Boolean) -> Unit
) {
    // state carries the account list and the loading flag. stateDialog carries the dialog and
    // navigation flags, and each emission recomposes this screen.
    val state by accountSelectorViewModel.state.collectAsState()
    val stateModel by accountSelectorViewModel.stateDialog.collectAsState()
    val colors = accountSelectorViewModel.colors
    val backgroundColor = colors.palette.backgroundColor()
    val textColor = colors.palette.textColor()
    val context = LocalContext.current

    // Handles the result of the 2FA configuration activity. RESULT_OK closes this activity with
    // true, and any other result calls ok() on the view model.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            closeActivity(true)
        } else {
            accountSelectorViewModel.ok()
        }
    }

    // Navigation requested by the dialog state, first matching flag wins
    if (stateModel.navToLogin) {
        onNavToLogin()
    } else if (stateModel.closeActivity) {
        closeActivity(true)
    } else if (stateModel.navTo2FACode) {
        // If the dialog state carries no account, this branch does nothing.
        stateModel.account?.let { onNavTo2FACode(it) }
    } else if (stateModel.navToConfig2FA) {
        // Keyed on stateModel, so the activity is launched once per new dialog state rather than
        // on every recomposition while the flag stays set.
        LaunchedEffect(stateModel) {
            launcher.launch(Intent(context, ConfigAuthentication2faActivity::class.java))
        }
    }

    accountSelectorContent(
        showLoading = state.showLoading,
        accounts = state.accounts,
        backgroundColor = backgroundColor,
        textColor = textColor,
        onSelect = { account ->
            if (account.isEnabled2FA) {
                // Writing a new dialog state triggers recomposition. There the navTo2FACode branch
                // above passes this account to onNavTo2FACode.
                accountSelectorViewModel.mutableStateDialog.value =
                    AccountSelectorViewModel.DialogState(
                        navTo2FACode = true,
                        account = account
                    )
            } else {
                // login runs in a coroutine on the view model's scope, which is tied to the view
                // model rather than to this composable.
                accountSelectorViewModel.viewModelScope.launch {
                    accountSelectorViewModel.login(account)
                }
            }
        }
    )

    // Visible while showError is set. Its retry button calls cancel() on the view model.
    ResultDialog(
        stateModel.showError,
        ResultDialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.txt_password_update_error_message_2),
            buttonText = stringResource(R.string.btn_txt_try_again),
            onClickButton = { accountSelectorViewModel.cancel() }
        ),
        LevelResultScreen.ERROR
    )

    // Visible while showConfirmDialog is set. The left (confirm) button maps to ok() and the right
    // (cancel) button maps to cancel().
    ConfirmDialog(
        mode = 0,
        containerColor = backgroundColor,
        details = stringResource(R.string.txt_secutity_account_sign_off_message),
        titleString = stringResource(R.string.txt_wait_a_moment),
        btnLeftTitle = stringResource(R.string.btn_txt_confirm),
        btnRightTitle = stringResource(R.string.btn_txt_cancel),
        onClickBtnLeft = { accountSelectorViewModel.ok() },
        onClickBtnRight = { accountSelectorViewModel.cancel() },
        showDialog = stateModel.showConfirmDialog
    )
}
