/*
 * Shows one video as a screen: a tappable preview image with a play icon, a subtitle taken from
 * the title, a single description tab and a validate button in the bottom bar. The view model's
 * validation state is a pair whose first flag and second object (isValidated, showError) decide
 * which bottom button appears and whether an error dialog is shown. Tapping the preview with a
 * non-empty, openable URL, and each ON_RESUME event, call updateValidation, and the enabled button
 * calls validateVideo. All view-model calls run in the view model's own coroutine scope, not in a
 * composition-bound scope.
 */
package app.video.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.ui.ButtonState
import app.ui.TabRow
import app.ui.TextButton
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import images.NetworkImage
import utils.canOpenUrl
import dalvotix.viewmodel.AlreLiaViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

@Composable
fun AlreLiaScreen(
    onClickBack: () -> Unit,
    alreLia: Video,
    viewModel: AlreLiaViewModel = getViewModel(),
) {
    // The part of the title after "|" is shown as the subtitle
    val title = alreLia.title?.split("|") ?: emptyList()
    val context: Context = LocalContext.current
    val settingsRepository = viewModel.settingsRepository
    // These theme colors style both disabled bottom buttons and the tab row container, so the
    // disabled states follow the app's custom palette.
    val themeButton = settingsRepository.customAppRepository.primaryColor()
    val themeButtonText = settingsRepository.customAppRepository.getButtonTextColorValue()

    val validationState by viewModel.validationState.collectAsState()

    Scaffold(
        topBar = {
            TopBar(
                ToolbarConfig(
                    isBack = true,
                    onClickBack = onClickBack,
                    colorComponent = colorResource(id = com.Zaltalin.TgApp.R.color.white)
                ),
                0.dp
            )
        },
        bottomBar = {
            when {
                // Branch order matters: a validated video always gets the disabled "validated"
                // label, whatever the first flag is. For example, (true, isValidated=false)
                // reaches the green enabled button, while (false, isValidated=false) falls to the
                // disabled validate button.
                validationState.second.isValidated -> {
                    TextButton(
                        textButton = stringResource(id = R.string.txt_btn_virtual_classes_validated),
                        ButtonState.DISABLED,
                        modifier = Modifier.padding(16.dp),
                        onClick = {},
                        themeButton,
                        themeButtonText,
                        false
                    )
                }
                !validationState.second.isValidated && validationState.first -> {
                    TextButton(
                        textButton = stringResource(id = R.string.btn_txt_validate_label),
                        ButtonState.ENABLED,
                        modifier = Modifier.padding(16.dp),
                        onClick = { viewModel.viewModelScope.launch { viewModel.validateVideo(alreLia.idVideo) } },
                        colorResource(id = R.color.status_green),
                        Color.White
                    )
                }
                else -> {
                    TextButton(
                        textButton = stringResource(id = R.string.btn_txt_validate_label),
                        ButtonState.DISABLED,
                        modifier = Modifier.padding(16.dp),
                        onClick = {},
                        themeButton,
                        themeButtonText,
                        false
                    )
                }
            }
        }
    ) { paddingValue ->
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValue)
        ) {
            item {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            // An empty URL returns from the click lambda, so the tap does nothing
                            // and updateValidation is never called.
                            val url = alreLia.url.ifEmpty { return@clickable }
                            if (canOpenUrl(context, url)) {
                                // The current value is read from the mutable state at tap time,
                                // rather than from the validationState snapshot captured during
                                // composition.
                                val isValidating = viewModel.mutableValidationState.value.second.isValidated

                                viewModel.viewModelScope.launch {
                                    // Passes true as the first argument, the same slot that
                                    // ON_RESUME fills from validationState.first.
                                    viewModel.updateValidation(true, isValidating)
                                }
                            }
                        }
                ) {
                    // If imageSecondary is empty, the main image is used. For example,
                    // imageSecondary "" with image "a.jpg" loads "a.jpg".
                    val imageUrl = alreLia.imageSecondary.ifEmpty { alreLia.image }
                    NetworkImage(
                        Modifier.fillMaxWidth(),
                        imageUrl,
                        5,
                        ContentScale.Crop,
                        contentDescription = "Video Preview"
                    )

                    // The play icon is centered over the preview at 48dp and tinted white,
                    // whatever the drawable's own colors are.
                    Image(
                        painterResource(R.drawable.ic_play_youtube),
                        null,
                        Modifier
                            .size(48.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
            item {
                Text(
                    text = if (title.size > 1) title[1].trim() else "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp
                        ),
                    style = TextAndPhotoHelpers.medium18()
                )
            }
            item {
                Row(modifier = Modifier.padding(top = 16.dp)) {
                    // Only the first tab has a label and is marked true. Selection is fixed at
                    // index 0 and clicks are ignored, so the row is display only.
                    val tabs = listOf(
                        stringResource(R.string.txt_description) to true,
                        "" to false
                    )

                    TabRow(
                        listTabs = tabs,
                        onClickTab = { _ -> /* no-op */ },
                        selectedIndex = 0,
                        containerColor = themeButton,
                    )
                }
            }
            item {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 30.dp
                        ),
                    text = alreLia.description
                        ?: stringResource(R.string.txt_not_description_virtual_class),
                    style = TextAndPhotoHelpers.regular14()
                )
            }
        }
    }

    // The dialog stays composed for as long as showError is true. Its button launches
    // retryValidation, so the dialog goes away only when the view model's state changes.
    if (validationState.second.showError) {
        showLevelResultDialog(
            isVisible = true,
            dialogScreenConfig = DialogConfig(
                title = stringResource(id = R.string.txt_ops),
                message = stringResource(id = R.string.txt_something_didnt_go_well),
                description = stringResource(id = R.string.txt_cant_reservation_message),
                buttonText = stringResource(id = R.string.btn_txt_try_again),
                buttonAction = { viewModel.viewModelScope.launch { viewModel.retryValidation() } },
            ),
            LevelResultScreen.ERROR
        )
    }

    LifecycleEffect {

        when (it) {
            Lifecycle.Event.ON_RESUME -> {
                // The first flag comes from the state collected in the enclosing composition,
                // while the second argument is the video's own isValidated field, not the state's
                // value.
                val isOpenURL = validationState.first
                val isValidating = alreLia.isValidated
                // Runs on every resume, including the first one, so the state is refreshed after
                // returning from another app or screen.
                viewModel.viewModelScope.launch { viewModel.updateValidation(isOpenURL, isValidating) }
            }

            else -> {}
        }
    }
}
