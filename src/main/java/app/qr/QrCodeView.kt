/*
 * Shows a QR bitmap from the view model's UI state, with a centred spinner in its place while the
 * state says loading. The state is collected as Compose state, so each emission recomposes the
 * view. A lifecycle hook asks the view model for a new QR on every resume.
 */
package app.qr

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import androidx.compose.material.CircularProgressIndicator
import org.koin.androidx.compose.getViewModel
import app.qr2.QrBaseViewModel

@Composable
fun QrCodeView(
    viewModel: QrBaseViewModel = getViewModel()
) {
    // Each new state emission recomposes this function, so loading and qr below are re-read every
    // time.
    val qrUIState = viewModel.uiState.collectAsState()

    val qrBitmap = qrUIState.value.qr
    val progressColor = viewModel.customAppRepository.primaryColor()


    Box(
        modifier = Modifier.fillMaxWidth()

    ) {
        // Loading takes priority: while it is true, any bitmap already held stays hidden.
        if (qrUIState.value.loading) {
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center),
                    progressColor
                )
        } else {
            // When not loading and no bitmap is held, the box stays empty.
            qrBitmap?.let {

                    Image(
                        bitmap = qrBitmap,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .aspectRatio(1f)
                    )

            }
        }
    }

    LifecycleEffect { event ->
        // Check the incoming 'Event' type in the 'when' block
        when (event) {
            // Fires on first display and whenever the screen returns to the foreground, so the QR
            // is requested again each time.
            Lifecycle.Event.ON_RESUME -> {
                viewModel.requestQrDynamic()
            }
            else -> {
                // other events can be ignored
            }
        }
    }
}
