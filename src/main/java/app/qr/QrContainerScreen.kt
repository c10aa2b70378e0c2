/*
 * Shows the outcome of acting on a scanned QR: a spinner while the view model works, then a
 * granted or denied text and an accept button. The view model's ui state drives the column, and
 * accept resets that state before leaving.
 */
package app.qr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qr2.AppBaseViewModel
import app.qr2.QrData
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * What a read QR does (its qrType picks the view model: the access control sends it to the
 * server), and the outcome: granted or not. Accept leaves the screen.
 */
@Composable
fun QrContainerScreen(
    data: QrData,
    closeActivity: () -> Unit,
    viewModel: AppBaseViewModel = koinViewModel(key = data.qrCodeString) { parametersOf(data) }
) {
    // Keying the view model on the scanned text gives each different code its own instance, while
    // a recomposition with the same code reuses it.
    val uiState by viewModel.getUiState().collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Loading is checked first, so the spinner hides any earlier outcome; with none of the
        // three flags set, only the button shows.
        when {
            uiState.loading -> CircularProgressIndicator(color = viewModel.customAppRepository.primaryColor())
            uiState.successRequest -> Text(stringResource(R.string.txt_qr_access_granted))
            uiState.showError -> Text(stringResource(R.string.txt_qr_access_denied))
        }
        // The button is hidden while the request runs, so it cannot be pressed midway.
        if (!uiState.loading) {
            // resetUI runs before closeActivity, so the state is cleared before the screen goes.
            Button(
                onClick = {
                    viewModel.resetUI()
                    closeActivity()
                },
                modifier = Modifier.padding(top = 24.dp)
            ) {
                Text(stringResource(R.string.btn_txt_accept))
            }
        }
    }
}
