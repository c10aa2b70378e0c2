/*
 * Shows the view model's accounts as a selectable list and sends the chosen one to
 * onAccountSelected. The selection and the loading flag live in remembered Compose state. Three
 * LiveData events from the view model drive the rest: accountSelected hands the account to the
 * two-factor dialog launcher, loadingEvent disables the button, and navigationEvent clears loading
 * and reports whether the destination was HOME. The observers are registered in a DisposableEffect
 * keyed on the lifecycle owner and removed when it is disposed.
 */
package com.zalnerix.center.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account
import login.viewmodel.AccountSelectorViewModel
import navigation.Destination

/**
 * The member's accounts (one per center); the chosen one is entered with the button, through the
 * two-factor code first when it asks for one. Entering home, or failing to, goes to
 * [onGoToMainMenuResultHandler]; signing off to [onSignOffNavigation].
 */
@Composable
fun AccountSelectorContent(
    viewModel: AccountSelectorViewModel,
    onSignOffNavigation: () -> Unit,
    onValidatedAccessDialogLauncher: (Account) -> Unit,
    onGoToMainMenuResultHandler: (Boolean) -> Unit
) {
    // Read from the custom app settings on each recomposition, then used for the button, its text,
    // the sign-off label and the selection tint.
    val primaryColor = viewModel.settingsRepository.customAppRepository.getPrimaryColorValue()
    val buttonTextColor = viewModel.settingsRepository.customAppRepository.getButtonTextColorValue()
    // Held with remember, not rememberSaveable, so the selection and loading flags start over
    // after a configuration change.
    var selected by remember { mutableStateOf<Account?>(null) }
    var loading by remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: a new owner disposes the old observers and registers fresh
    // ones, so none stay attached to an owner that is gone.
    DisposableEffect(lifecycleOwner) {
        val onTwoFactor = Observer<Account> { onValidatedAccessDialogLauncher(it) }
        val onLoading = Observer<Unit> { loading = true }
        // Any destination other than HOME, null included, is reported as false. loading is cleared
        // first, so the button becomes usable again after a failed entry.
        val onDestination = Observer<Destination?> { destination ->
            loading = false
            onGoToMainMenuResultHandler(destination == Destination.HOME)
        }
        viewModel.accountSelected.observe(lifecycleOwner, onTwoFactor)
        viewModel.loadingEvent.observe(lifecycleOwner, onLoading)
        viewModel.navigationEvent.observe(lifecycleOwner, onDestination)
        onDispose {
            viewModel.accountSelected.removeObserver(onTwoFactor)
            viewModel.loadingEvent.removeObserver(onLoading)
            viewModel.navigationEvent.removeObserver(onDestination)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.white))) {
        Text(
            text = stringResource(R.string.txt_select_account),
            modifier = Modifier.padding(16.dp)
        )
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(viewModel.accounts) { account ->
                val isSelected = account == selected
                // The selected row gets the primary colour at 15% alpha as its background, and the
                // others stay white. The match uses the account's equals against selected.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { selected = account }
                        .background(if (isSelected) primaryColor.copy(alpha = 0.15f) else colorResource(R.color.white))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(text = account.centerName)
                    Text(text = account.name)
                }
            }
        }
        // Enabled only with a selection and no load in progress, so the click passes a non-null
        // account whenever the button can be pressed.
        Button(
            onClick = { viewModel.onAccountSelected(selected) },
            enabled = selected != null && !loading,
            colors = ButtonDefaults.buttonColors(containerColor = primaryColor, contentColor = buttonTextColor),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        ) {
            Text(text = stringResource(R.string.btn_txt_access_to_account))
        }
        // Sign-off has no enabled condition and stays available even while an account is loading.
        TextButton(
            onClick = onSignOffNavigation,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            Text(text = stringResource(R.string.btn_txt_sign_off), color = primaryColor)
        }
    }
}
