package app.booking.services

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.booking.nav.NavDetailsServicesActivityArgs
import app.services.viewmodel.DetailsServiceViewModel
import app.services.viewmodel.UiState
import theme.bodyTextStyle

/** The booked service's page: name, header, details and description (ServiceScreenContent). */
@Composable
fun ServiceDetailsContent(
    mainColor: Color,
    uiState: State<UiState>,
    args: NavDetailsServicesActivityArgs,
    viewModel: DetailsServiceViewModel,
    onClickClose: () -> Unit
) {
    LazyColumn {
        ServiceScreenContent(args, onClickClose, uiState, viewModel, mainColor)
    }
}

/** The task's description, in the accent colour's frame of the page. */
@Composable
fun TaskDescriptionText(plainText: String, modifier: Modifier, accentColor: Color) {
    Text(text = plainText, modifier = modifier, style = bodyTextStyle())
}

/** Opens the online service's link; [warningMessage] when the device can't open it. */
class OnlineAccessAction(
    val args: NavDetailsServicesActivityArgs,
    val context: Context,
    val warningMessage: String,
    val viewModel: DetailsServiceViewModel
) : () -> Unit {
    override fun invoke() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.bookingAction.url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, warningMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
