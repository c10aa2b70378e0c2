/*
 * Lays out the profile tab as one vertically scrolling column fed by the view model's UI state
 * flow; every button and row only calls the callback passed in, so navigation stays with the
 * caller. A saveable tab index picks which of the two bodies sits under the tab row, and the app
 * settings row follows either body.
 */
package app.ui2

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.ui2.CalendarContent
import app.profile.progress.ProfileProgressViewModel2
import calendarlog.CalendarEvent
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

/**
 * The profile tab's home: the member's name, the access QR, settings and the member web page,
 * then two tabs: progress (weighing history, the health tests the center lists, register a
 * weight) and activity (the day calendar of training logs, CalendarContent, whose rows and "log
 * activity" button open the calendar launchers). Each entry runs the launcher ProfileNavGraphContent hands in.
 */
@Composable
fun ProfileHomeScreen(
    viewModel: ProfileProgressViewModel2,
    activity: Activity,
    onQr: () -> Unit,
    onSettings: () -> Unit,
    onWebView: () -> Unit,
    onHealthTest: (HealthTestArguments) -> Unit,
    onRegisterWeight: (Boolean) -> Unit,
    onManualRegisterWeight: () -> Unit,
    onSeeWorkout: (String) -> Unit,
    onCalendarSession: (CalendarEvent) -> Unit,
    onCalendarExercise: (Exercise) -> Unit,
    onBookedActivity: (BookedActivity) -> Unit,
    onRegisterLogs: (Long) -> Unit,
    onAppSettings: () -> Unit,
    onEditableEvent: (CalendarEvent) -> Unit,
) {
    // collectAsState recomposes this screen on each new state, which is how the name stays
    // current.
    val state by viewModel.uiState.collectAsState()
    // 0 is progress and 1 is activity; rememberSaveable keeps the choice across rotation and
    // recreation.
    var selectedTab by rememberSaveable { mutableStateOf(0) }
    // The whole column, tabs included, scrolls as one.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text(text = state.profileName, style = TextAndPhotoHelpers.bold24(), modifier = Modifier.padding(16.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = onQr) { Text(stringResource(R.string.txt_profile_qr)) }
            TextButton(onClick = onSettings) { Text(stringResource(R.string.btn_txt_settings)) }
            TextButton(onClick = onWebView) { Text(stringResource(R.string.txt_profile_web)) }
        }
        TabRow(selectedTabIndex = selectedTab) {
            // This list's order fixes the indexes the tabs write into selectedTab.
            listOf(R.string.txt_tab_profile_progress, R.string.txt_tab_profile_activity).forEachIndexed { index, title ->
                Tab(selected = selectedTab == index, onClick = { selectedTab = index }, text = { Text(stringResource(title)) })
            }
        }
        // Any index but 0 shows the calendar.
        if (selectedTab == 0) {
            ProfileEntry(stringResource(R.string.txt_profile_weighing_history)) {
                // The weighing history entry carries only its type, while the listed tests below
                // hand over the server's own arguments.
                onHealthTest(HealthTestArguments(typeHealthTest = ProfileTabCustomizationType.WEIGING_HISTORY))
            }
            // The health tests the center's custom app lists for the profile tab.
            viewModel.settingsRepository.customAppRepository.customAppDto?.profile?.healthTests.orEmpty().forEach {
                // A missing custom app, profile or list gives no rows; a test without a name still
                // adds a blank, clickable row.
                ProfileEntry(it.nameTest.orEmpty()) { onHealthTest(it) }
            }
            // Always passes false; the caller of onRegisterWeight decides what the flag means.
            ProfileEntry(stringResource(R.string.txt_profile_register_weight)) { onRegisterWeight(false) }
            ProfileEntry(stringResource(R.string.txt_profile_manual_weight), onManualRegisterWeight)
        } else {
            // Each calendar tap is forwarded unchanged to the matching callback; adding an
            // activity hands on the Long the calendar supplies.
            CalendarContent(
                onClickWorkout = onSeeWorkout,
                onClickSession = onCalendarSession,
                onClickActivityOrSport = onCalendarExercise,
                onClickBookedActivity = onBookedActivity,
                onClickProgramEvent = onEditableEvent,
                onAddNewActivity = onRegisterLogs,
            )
        }
        // Outside the if, so it shows under both tabs.
        ProfileEntry(stringResource(R.string.txt_profile_app_settings), onAppSettings)
    }
}

/**
 * One full-width row: clickable comes before padding, so the whole padded area takes the tap; a
 * divider follows each row.
 */
@Composable
private fun ProfileEntry(title: String, onClick: () -> Unit) {
    Text(
        text = title,
        style = TextAndPhotoHelpers.regular16(),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
    )
    Divider()
}
