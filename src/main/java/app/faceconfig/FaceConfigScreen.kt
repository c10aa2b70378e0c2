/*
 * Shows a dialog that asks the user whether to set up facial recognition now, later or never, and
 * reports the answer as a ConfigChoice through a single callback. ConfigPrompt decides whether the
 * dialog exists and treats dismissal as a choice to configure later. ConfigContent lays out the
 * header, the icon, the explanation and the three buttons. Each button gets a small action object
 * from this package that calls the callback with a fixed choice. The caller owns the visibility
 * flag and must clear it to close the dialog.
 */
package app.faceconfig

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.UiHelpers
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.AppHelpers
import app.ui.AppBanner
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.TopBar
import app.ui.ToolbarConfig
import buttons.SecondaryButton
import com.Zaltalin.TgApp.R
import livedata.ConfigChoice

/**
 * Composes nothing when showDialog is false. Otherwise the dialog stays up until the caller passes
 * false again, because a back press or an outside tap only fires onDismissRequest.
 */
@Composable
fun ConfigPrompt(
    showDialog : Boolean,
    onClickAction : (ConfigChoice) -> Unit,
    color : Color,
    backgroundColor : Color,
) {
    if (showDialog)
        // remember keyed on onClickAction keeps one dismiss lambda across recompositions and
        // creates a new one only when a different callback is passed in.
        Dialog(
            // Dismissing the dialog postpones the configuration
            onDismissRequest =
                remember(onClickAction) {
                    { onClickAction(
                            ConfigChoice.CONFIG_MORE_LATER
                        ) }
                },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = true,
            ),
            content =
                {
                    ConfigContent(onClickAction, color, backgroundColor)
                },
        )
}

/**
 * The Scaffold reserves space for the bottom banner, and its paddingValues go to the scrolling
 * column so that the content is inset from the banner.
 */
@Composable
fun ConfigContent(
    onClickAction : (ConfigChoice) -> Unit,
    color : Color,
    backgroundColor : Color,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            AppBanner(Modifier.padding(top = 34.dp))
        },
        content =
            { paddingValues ->
                Column(modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    ,
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The back arrow sends CONFIG_MORE_LATER, which is the same result as
                        // dismissing the dialog.
                        val onBack = remember(onClickAction) { ConfigMoreLaterAction(onClickAction) }
                        TopBar(ToolbarConfig(isBack = true, onClickBack = onBack))
                        val title = stringResource(R.string.txt_say_hello)
                        val subtitle = stringResource(R.string.txt_facial_recognition)
                        HeaderDobleText(HeaderDobleTextConfig(title, subtitle))
                    }
                    Spacer(Modifier.height(37.dp))
                    // The SrcIn tint draws the icon in color wherever the drawable is opaque,
                    // replacing the drawable's own colors.
                    Image(
                        modifier = Modifier
                            .size(45.dp)
                            .align(Alignment.CenterHorizontally),
                        painter = painterResource(R.drawable.ic_face_recognition),
                        colorFilter = ColorFilter.tint(color, BlendMode.SrcIn),
                        contentDescription = null)

                    // The centred text with 16dp side padding wraps the explanation inside the
                    // screen margins.
                    val explain = stringResource(R.string.txt_facial_recognition_explain)
                    Text(text = explain,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 27.dp, end = 16.dp),
                        textAlign = TextAlign.Center,
                        style = TextAndPhotoHelpers.regular12()
                    )

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // One modifier is shared, so all three buttons fill the width with the
                        // same 16dp insets and stack with 16dp gaps between them.
                        val modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        // The primary button inverts the colour pair, filling with color and
                        // drawing its text in backgroundColor, while the other two buttons take
                        // color directly.
                        AppHelpers.PrimaryButton(
                            text = stringResource(R.string.btn_txt_config_now),
                            modifier = modifier,
                            onClick = remember(onClickAction) { ConfigNowAction(onClickAction) },
                            textColor = backgroundColor,
                            backgroundColor = color,
                            enabled = true,
                        )
                        // The "later" button sends CONFIG_MORE_LATER, like the back arrow and
                        // dismissal, and its remembered wrapper is rebuilt only if onClickAction
                        // changes.
                        SecondaryButton(
                            text = stringResource(R.string.btn_txt_config_more_later),
                            modifier = modifier,
                            onClick = remember(onClickAction) { ConfigMoreLaterRunnable(onClickAction) },
                            color = color,
                            enabled = true,
                        )
                        // Sends NOT_SHOW_MORE, and what that choice changes is left to the owner
                        // of the callback.
                        UiHelpers.TextOnlyButton(
                            text = stringResource(R.string.btn_txt_not_show_more),
                            modifier = modifier,
                            onClick = remember(onClickAction) { NotShowMoreAction(onClickAction) },
                            color = color,
                            enabled = true,
                        )
                    }
                }
            })
}
