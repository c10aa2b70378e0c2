/*
 * Shows a screen that invites the user to set up a public profile now or later.
 * ConfigPublicProfilePrompt reads state from a BaseConfigViewModel and passes that view model's
 * colors into DeployPublicProfileContent, which lays out an image, a title, a message and up to
 * three buttons. Pressing the not-show-more button sets a local flag that opens an InfoDialog, and
 * confirming that dialog calls configLater. While loading, a spinner covers the screen; when
 * configLater reports success or error, the state is reset and onClickConfigLater runs.
 */
package app.icebreaker.config

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.GapAndWeekStart
import androidx.fragment.app.AppHelpers

import buttons.SecondaryButton

import com.Zaltalin.TgApp.R

import alerts.InfoDialog

import images.PainterImage

import org.koin.androidx.compose.getViewModel

import app.ui.LoadingIndicator

import app.icebreaker.viewmodel.BaseConfigViewModel
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color

/**
 * Pressing the config-later button calls onClickConfigLater directly, without the dialog or
 * configLater; only the not-show-more path goes through the view model.
 */
@Composable
fun ConfigPublicProfilePrompt(
    onClickConfigLater: () -> Unit,
    onClickConfigNow: () -> Unit,
    viewModel: BaseConfigViewModel = getViewModel()
) {
    // Collected again on each recomposition; the loading, configLaterSuccess and configLaterError
    // fields of this state drive the overlay and the exit below.
    val state by viewModel.getState().collectAsState()
    val containerColor = viewModel.customAppRepository.primaryColor()
    // remember keeps the flag across recompositions but not after the prompt leaves composition,
    // so the dialog starts closed each time the prompt is shown again.
    var hasSeenDialog by remember { mutableStateOf(false) }

    DeployPublicProfileContent(
        modifier = Modifier,
        onClickConfigNow = onClickConfigNow,
        onClickConfigLater = onClickConfigLater,
        onClickNotShowMore = { hasSeenDialog = true },
        containerColor = containerColor,
        contentColor = viewModel.customAppRepository.getButtonTextColorValue(),
    )

    // The flag is cleared before configLater so the dialog closes even if that call changes
    // the state.
    InfoDialog(
        isVisible = hasSeenDialog,
        title = stringResource(R.string.txt_all_right),
        message = stringResource(R.string.txt_config_public_profile_later_msg),
        buttonText = stringResource(R.string.btn_txt_confirm),
        color = containerColor,
        onClick = {
            hasSeenDialog = false
            viewModel.configLater()
        },
    )

    // Shown only while state.loading is true; the white full-size background hides the content
    // behind the centered spinner.
    if (state.loading) {
        Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.white))) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center), color = containerColor)
        }
    }
    // Leave the prompt once the config-later request has finished, successfully or not.
    if (state.configLaterSuccess || state.configLaterError) {
        // This block runs as part of composition, so it fires again on every recomposition for as
        // long as either flag stays true.
        viewModel.resetState()
        onClickConfigLater()
    }
}

/**
 * Stateless layout where each null optional callback swaps its button for an 8 dp spacer, so with
 * both callbacks null two 8 dp gaps follow the primary button.
 */
@Composable
fun DeployPublicProfileContent(
    modifier: Modifier = Modifier,
    onClickConfigNow: () -> Unit,
    onClickConfigLater: (() -> Unit)? = null,
    onClickNotShowMore: (() -> Unit)? = null,
    containerColor: Color,
    contentColor: Color
) {
    Column(
        modifier = modifier.fillMaxSize().background(colorResource(R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        PainterImage(
            modifier = Modifier.padding(horizontal = 16.dp),
            painter = painterResource(R.drawable.onboarding_icebreaker),
        )
        Text(
            text = stringResource(R.string.txt_deploy_public_profile),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 24.dp),
            style = TextAndPhotoHelpers.medium18().copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = stringResource(R.string.txt_deploy_public_profile_msg),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 16.dp),
            style = TextAndPhotoHelpers.bold16()
        )
        Spacer(modifier = GapAndWeekStart.blockGap())
        // The continue button is always shown and always enabled, whichever optional callbacks are
        // null.
        AppHelpers.PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
            backgroundColor = containerColor,
            textColor = contentColor,
            text = stringResource(R.string.btn_txt_continue),
            onClick = onClickConfigNow,
            enabled = true,
        )
        if (onClickConfigLater != null) {
            SecondaryButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 8.dp),
                color = containerColor,
                text = stringResource(R.string.btn_txt_config_more_later),
                onClick = onClickConfigLater,
                enabled = true,
            )
        } else {
            // Leaves an 8 dp gap where the secondary button would be, so the space above the next
            // element stays roughly the same.
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (onClickNotShowMore != null) {
            UiHelpers.TextOnlyButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp),
                color = containerColor,
                text = stringResource(R.string.btn_txt_not_show_more),
                onClick = onClickNotShowMore,
                enabled = true,
            )
        } else {
            // Fills the bottom with 8 dp in place of the text button and its 24 dp bottom padding.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
