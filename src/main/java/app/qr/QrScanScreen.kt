/*
 * Lets the user scan a QR code with the barcode scanner activity and hands the result to the view
 * model. A non-blank scan sets the UI state to loading and launches ProcessQrCodeCoroutine. Once
 * the state's onNavToQrActionScreen flag is on, the screen launches ResetStateUiCoroutine and
 * navigates with the view model's pendingQr. The body shows one of three states, checked in order:
 * spinner, navigation, or the idle icon with a scan button.
 */
package app.qr

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import androidx.compose.material.CircularProgressIndicator
import kotlinx.coroutines.launch
import app.qr2.MainQrReadViewModel
import app.qr2.ProcessQrCodeCoroutine
import app.qr2.QrData
import app.qr2.ResetStateUiCoroutine
import org.koin.androidx.compose.getViewModel

@Composable
fun QrScanScreen(
    viewModel: MainQrReadViewModel = getViewModel(),
    navToQrActionStrategyScreen: (QrData) -> Unit
) {
    val qrReadUiState by viewModel.uiState.collectAsState()

    val color: Color = viewModel.settingsRepository.colors.contentColor()
    val background: Color = viewModel.settingsRepository.colors.backgroundColor()
    // The launcher is created during composition and kept across recompositions; its callback runs
    // when the scanner activity returns.
    val scanQrCodeLauncher = rememberLauncherForActivityResult(
        contract =  ScanContract()
    ) { result ->
        // Handle the scanned QR code result here
        if (!result.contents.isNullOrBlank()) {
            // Replacing the state with a loading one before the coroutine starts shows the spinner
            // at once; every other field takes its default.
            viewModel.mutableUiState.value= MainQrReadViewModel.QrReadUiState(loading = true)
            viewModel.viewModelScope.launch{
                // The !! cannot throw here because of the blank check above; the coroutine object
                // is built and then invoked.
                ProcessQrCodeCoroutine(viewModel, result.contents!!)()
            }

        }
    }

    Box(
        modifier = Modifier.fillMaxSize().wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        if(qrReadUiState.loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), background)
        }else if(qrReadUiState.onNavToQrActionScreen){
            // Launched in viewModelScope, so the reset keeps running after navigation takes this
            // screen away.
            viewModel.viewModelScope.launch {
                ResetStateUiCoroutine(viewModel)()
            }

            //navegamos a la siguiente
            viewModel.pendingQr?.let{
                navToQrActionStrategyScreen(QrData(qrType=it.qrType, qrCodeString=it.qrCodeString))
            }
        }else{
            Image(
                painter = painterResource(id = R.drawable.ic_qr),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .padding(bottom = 32.dp)
            )

            FloatingActionButton(
                onClick = {
                    // This method will launch the QR code scanning process
                    scanQrCodeLauncher.launch(
                        ScanOptions().apply {
                            // Limits the scanner to QR codes, turns on the beep, keeps the barcode
                            // image and lets the device orientation change.
                            setDesiredBarcodeFormats("QR_CODE")
                            setBeepEnabled(true)
                            setBarcodeImageEnabled(true)
                            setOrientationLocked(false)
                            addExtra("SCAN_TYPE", 2)
                        }
                    )

                },
                modifier = Modifier.align(Alignment.BottomEnd).padding(32.dp),
                backgroundColor = background
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_scan),
                    contentDescription = null,
                    tint = color
                )

            }
        }
    }
}
