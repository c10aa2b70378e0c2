/*
 * Builds the notifications screen as one column: a header whose left arrow calls onClickBack, a
 * title, a "mark all as read" button, and, when the view model's list is empty, a placeholder date
 * bar with a no-notifications message. The UI state is collected from the view model, so any
 * change to its notification list recomposes the screen. The primary color from the view model's
 * settings is shared by the button and the date bar.
 */
package io

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import buttons.TextActionButton
import com.Zaltalin.TgApp.R
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import kotlinx.coroutines.launch
import app.notifications.viewmodel.NotificationsViewModel
import org.koin.androidx.compose.getViewModel

/**
 * By default the view model comes from Koin's getViewModel, so callers normally pass only
 * onClickBack.
 */
@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel = getViewModel(),
    onClickBack: () -> Unit
) {
    // The `by` delegate reads the collected StateFlow value, so reading state.notifications below
    // makes this composable recompose when the list changes.
    val state by viewModel.uiState.collectAsState()
    // This is read again on each recomposition and passed to both the button and DateText.
    val primaryColor = viewModel.settingsRepository.colors.primary()

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            Modifier.fillMaxWidth()
        ) {
            HeaderAssistant(
                HeaderAssistantConfig(
                    iconLeft = R.drawable.ic_arrow_left_header,
                    onClickLeftIcon = onClickBack
                ),
            )
        }

        /** Title */
        Row(
            Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.txt_notifications_title),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                style = TextAndPhotoHelpers.medium18()
            )
        }
        Row(
            Modifier.fillMaxWidth()
        ) {
            // The click launches markAllAsRead in viewModelScope, so the work belongs to the view
            // model's lifetime rather than this composition. Its result reaches the screen only
            // through uiState.
            TextActionButton(
                stringResource(R.string.txt_mark_all_as_read),
                icon = painterResource(R.drawable.ic_check_cicle_line),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp).fillMaxWidth(),
                color = primaryColor,
                onClick = { viewModel.viewModelScope.launch { viewModel.markAllAsRead() } }
            )
        }

        if (state.notifications.isEmpty()) {
            Row(Modifier.fillMaxWidth()) {
                // No dateTime or timeZone is passed, so DateText takes its null branch and shows
                // "--".
                DateText(color = primaryColor)
            }
            Row(Modifier.fillMaxWidth()) {
                // The padding is 24dp on the start, top and end sides and 0dp on the bottom.
                Text(
                    text = stringResource(R.string.txt_have_not_notifications),
                    modifier = Modifier.padding(24.dp, 24.dp, 24.dp, 0.dp),
                    style = TextAndPhotoHelpers.regular16()
                )
            }
        }
    }
}
