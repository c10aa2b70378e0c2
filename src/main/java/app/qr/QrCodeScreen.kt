/*
 * Shows a QR image from GetQrWithTimeOfLifeViewModel with a minutes-and-seconds countdown and a
 * bottom button that asks for a new QR. Data flows one way: the view model's uiState is collected,
 * and it drives the countdown, the image's fading, the button's enabled flag, a full-screen
 * spinner and an error toast. Each resume sets loading and calls updateQr. Each pause cancels the
 * view model's timer and sets it to null.
 */
package app.qr

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.components.TextActionButton
import app.qr2.GetQrWithTimeOfLifeViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import org.koin.androidx.compose.getViewModel

/**
 * The view model defaults to the instance resolved by Koin's getViewModel, so callers normally
 * pass only closeActivity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QrCodeScreen(
    closeActivity: () -> Unit,
    viewModel: GetQrWithTimeOfLifeViewModel = getViewModel()
) {
    val primaryColor = viewModel.settingsRepository.colors.primaryColor()
    val secondaryColor = viewModel.settingsRepository.colors.textOnPrimaryColor()
    // Reading uiState through collectAsState recomposes this screen on every new state.
    val uiState by viewModel.uiState.collectAsState()

    val context = LocalContext.current

    // A fixed 300dp height with aspectRatio 1 makes the QR a 300 by 300 dp square.
    val qrSize = Modifier
        .height(300.dp)
        .aspectRatio(1f)

    // The update button is enabled only when time is zero or below, so a QR with time left cannot
    // be replaced from here.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white)),
        bottomBar = {
            TextActionButton(
                text = stringResource(R.string.btn_txt_update_qr),
                onClick = {
                    viewModel.updateQr()
                },
                enabled = uiState.time <= 0,
                backgroundColor = primaryColor,
                textColor = secondaryColor
            )
        }
    ) { paddingValues ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The countdown is shown for zero and positive times and hidden when time is negative.
            // For example, time 125 gives minutes 2 and seconds 5, shown as 02' 05''.
            if (uiState.time >= 0){
                val minutes = uiState.time / 60
                val seconds = uiState.time % 60

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.txt_time_left_label),
                        style = TextAndPhotoHelpers.bold16()
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // Two-digit minutes and seconds
                    Text(
                        text = "%s' %s''".format(
                            if (minutes >= 10) minutes.toString() else "0$minutes",
                            if (seconds >= 10) seconds.toString() else "0$seconds"
                        ),
                        style = TextAndPhotoHelpers.bold18()
                    )
                }
            }

            // The image appears only when a QR bitmap exists. At time zero or below it is drawn at
            // 0.2 alpha, which is the same condition that enables the update button.
            uiState.qr?.let { qr ->
                Image(
                    bitmap = qr,
                    contentDescription = null,
                    modifier = qrSize.alpha(if (uiState.time <= 0) 0.2f else 1.0f)
                )
            }
        }
    }

    // Emitted after the Scaffold, this box fills the whole size with white and a centered spinner
    // while loading is true.
    if (uiState.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = primaryColor
            )
        }
    }

    // The toast is raised during composition whenever showError is true, and updateState is then
    // called right away with its default arguments.
    if (uiState.showError) {
        Toast
            .makeText(
                context,
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            )
            .show()

        viewModel.updateState()
    }

    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Loading is set before updateQr so the spinner is shown while the update runs.
            viewModel.updateState(loading = true)

            viewModel.updateQr()
        }
        // Setting the timer to null after cancelling means a later pause finds nothing to cancel.
        if (event == Lifecycle.Event.ON_PAUSE) {
            viewModel.timer?.cancel()
            viewModel.timer = null
        }
    }
}
