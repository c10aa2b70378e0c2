/*
 * Shows the invited-guest list inside a Scaffold. The Scaffold has a top bar with back navigation
 * and a bottom button that requests and opens a shared registration link. The body shows a
 * centered empty message when listGuests is empty and the lazy guest list otherwise. State comes
 * from the view model's uiStateFlow: the error flag raises a toast, and the loading flag adds a
 * white full-size box with a spinner. Every resume event sets loading and reloads the invitations.
 */
package biometry

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.biometric.UserInvitedCorporateViewModel
import app.ui.GuestPassButton as ExternalLinkButton
import app.ui.LoadingIndicator
import app.ui.ToolbarConfig
import app.ui.TopBar
import theme.bodyTextStyle
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

@Composable
fun InvitedGuestsScreen(
    onBackPressed: () -> Unit,
    guestViewModel: UserInvitedCorporateViewModel = getViewModel()
) {

    // Both colors come from the settings repository. They only style the bottom button's
    // background and content.
    val primaryColor = guestViewModel.settingsRepository.colors.primaryColor()
    val secondaryColor = guestViewModel.settingsRepository.colors.secondaryColor()
    val context = LocalContext.current

    // Collected once. The State object goes to GuestListContent, while the delegated uiStateFlow
    // reads the same value for the error and loading checks.
    val uiState = guestViewModel.uiStateFlow.collectAsState()
    val uiStateFlow by uiState

    Scaffold(
        topBar = {
            TopBar(
                ToolbarConfig(
                    stringResource(R.string.txt_guess_acciona),
                    true,
                    onBackPressed,
                    backgroundColor = colorResource(R.color.white)
                )
            )
        },
        bottomBar = {
            ExternalLinkButton(
                text = stringResource(R.string.txt_shared_link_register_acciona),
                icon = painterResource(R.drawable.ic_external_link),
                backgroundColor = primaryColor,
                contentColor = secondaryColor,
                onClick = ShareLinkAction(guestViewModel, context)
            )
        }
    ) { paddingValues ->
        if (uiState.value.listGuests.isEmpty()) {
            // The white full-size box keeps the empty message centered in the space left between
            // the top and bottom bars.
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                Text(
                    text = stringResource(R.string.txt_guest_empty_acciona),
                    style = bodyTextStyle().copy(color = colorResource(R.color.text_light_gray)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                // The State itself is passed, so the list reads listGuests from its current value
                // when the content is built.
                GuestListContent(uiState, guestViewModel)
            }
        }
    }

    // The toast is raised in an effect keyed on error, so it appears once each time error turns
    // true rather than on every recomposition.
    LaunchedEffect(uiStateFlow.error) {
        if (uiStateFlow.error) {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
    }

    // Emitted after the Scaffold, so it is drawn later. While loading is true, it fills the
    // available size in white with a centered spinner.
    if (uiStateFlow.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            LoadingIndicator(
                color = colorResource(R.color.corporate_color),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    // Each ON_RESUME reloads the invitations, so the list is refreshed whenever the screen comes
    // back to the foreground.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Loading is set before the coroutine starts, so the overlay appears on the next
            // recomposition without waiting for the request.
            guestViewModel.updateUiState(loading = true)
            // Runs in the view model's scope, not a composition scope, so leaving composition does
            // not cancel the request.
            guestViewModel.viewModelScope.launch {
                guestViewModel.invitations()
            }
        }
    }

}
