/*
 * Renders a scrollable detail screen for one ActivityForm: a header photo with an optional play
 * button, the title, and a two-tab section. The first tab shows a details card (date, hour,
 * duration, optional distance) and an observations field limited to 500 characters. The second tab
 * shows the description and technician note when they are present. The selected tab and the
 * observations text are held locally with remember. Edits and detail taps leave the screen only
 * through the optional callbacks, and isEditable gates the play button, the card and the text
 * field.
 */
package app.workout.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.program.VirtualEventType
import app.ui.TabRow
import app.ui.TextFieldWithClear
import app.timer.ActionCard
import app.timer.LabeledTextField
import app.adapter.ActivityForm
import images.RemoteImage
import app.util.colorToArgb
import app.video.openVideo

/**
 * tabColor is passed to Color(), which reads the Long as a packed ARGB value, and is converted
 * with colorToArgb for video playback. customWorkoutPhoto is used only when the chosen photo URL
 * is null. Null callbacks make detail taps and observation edits have no outside effect. A null
 * activity renders empty strings throughout.
 */
@Composable
fun ExerciseDetailScreen(
    paddingValues: PaddingValues,
    isEditable: Boolean,
    activity: ActivityForm?,
    tabColor: Long,
    customWorkoutPhoto: String,
    onObservationsChanged: ((String) -> Unit)? = null,
    onDetailsClick: (() -> Unit)? = null
) {
    // The context is read here during composition because the click lambda that uses it runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // 0 selects the data tab and 1 the description tab, matching the order of the tabs list below.
    var selectedTabIndex by remember { mutableStateOf(0) }
    // This is seeded once from activity.observations, or "" when null. Since remember has no key,
    // a later change of activity does not reset the text.
    var workoutObservations by remember { mutableStateOf(activity?.observations ?: "") }

    // Live events show the event image, other activities their own photo
    val workoutPhotoUrl = (if (activity?.virtualEventType == VirtualEventType.LIVE) activity?.image?.url else activity?.photoUrl)
        ?: customWorkoutPhoto

    // Padding is applied before background, so the white fill covers only the area inside
    // paddingValues. The header image sits inside the scrolled column, so it scrolls away with the
    // rest.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
    ) {
        Box {
            // The photo URL falls back only on null: a LIVE event with no image uses
            // customWorkoutPhoto, while a blank but non-null URL is passed through as is. The
            // header is a fixed 204dp, cropped to fill, with light gray behind it.
            RemoteImage(
                Modifier
                    .fillMaxWidth()
                    .height(204.dp)
                    .background(Color.LightGray),
                workoutPhotoUrl,
                5,
                ContentScale.Crop,
                contentDescription = ""
            )
            // The play icon is drawn only when videoUrl is non-blank and the screen is editable.
            // Box stacks it over the photo, centred.
            if (!activity?.videoUrl.isNullOrBlank() && isEditable) {
                Image(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center)
                        .clickable {
                            // videoUrl is read again when the click happens, not captured when the
                            // icon is shown.
                            openVideo(colorToArgb(tabColor), context, activity?.videoUrl)
                        }
                )
            }
        }
        val title = activity?.title ?: ""
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 32.dp, bottom = 24.dp)
                .padding(horizontal = 16.dp),
            style = TextAndPhotoHelpers.regular14()
        )

        // Each pair's Boolean is passed to TabRow and is true for both tabs. The list order fixes
        // which index each tab reports through onClickTab.
        val tabs = listOf(
            stringResource(R.string.txt_activity_data) to true,
            stringResource(R.string.txt_activity_des) to true
        )
        TabRow(
            listTabs = tabs,
            selectedIndex = selectedTabIndex,
            onClickTab = { index: Int ->
                selectedTabIndex = index
            },
            containerColor = Color(tabColor),
        )

        // Any index other than 0 falls to the description branch.
        if (selectedTabIndex == 0) {
            // A tap on the card and a tap on its action section call the same onDetailsClick, and
            // enabled follows isEditable.
            ActionCard.Render(
                Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                Color(tabColor),
                stringResource(R.string.txt_details),
                painterResource(R.drawable.ic_edit),
                enabled = isEditable,
                onClickCard = { onDetailsClick?.invoke() },
                onClickActionSection = { onDetailsClick?.invoke() },
            ) {
                LabeledTextField(
                    modifier = Modifier.padding(vertical = 4.dp),
                    label = stringResource(R.string.txt_date_label),
                    value = activity?.date ?: "",
                    suffix = ""
                )
                LabeledTextField(
                    modifier = Modifier.padding(vertical = 4.dp),
                    label = stringResource(R.string.txt_hour_label),
                    value = activity?.hour ?: "",
                    suffix = ""
                )
                LabeledTextField(
                    modifier = Modifier.padding(vertical = 4.dp),
                    label = stringResource(R.string.txt_dutation),
                    value = activity?.duration ?: "",
                    suffix = ""
                )
                // The smart cast after the null check lets the fields below be read without safe
                // calls. The value shows distanceValue, while the unit check reads distance, which
                // is a separate field.
                if (activity != null && activity.hasDistance) {
                    LabeledTextField(
                        modifier = Modifier.padding(vertical = 4.dp),
                        label = stringResource(R.string.txt_distance_label),
                        value = AppHelpers.trimTrailingZeros(activity.distanceValue),
                        // The unit is only shown for a non-zero distance
                        suffix = if (activity.distance != null && activity.distance != 0.0) {
                            stringResource(activity.distanceUnit.resourceString)
                        } else {
                            ""
                        }
                    )
                }
            }
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.txt_annotations_label),
                    style = TextAndPhotoHelpers.medium16()
                )
                // The limit is also written as the literal 500 in the counter text below.
                val maxCharacters = 500
                // An edit that would exceed the limit is dropped whole rather than cut. For
                // example, pasting 20 characters into 490 gives 510, so the text stays at 490 and
                // onObservationsChanged is not called.
                TextFieldWithClear(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = workoutObservations,
                    enabled = isEditable,
                    singleLine = false,
                    onValueChange = { newValue ->
                        if (newValue.length <= maxCharacters) {
                            workoutObservations = newValue
                            onObservationsChanged?.invoke(newValue)
                        }
                    }
                )
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed label stays at the start, and the weighted Spacer pushes the
                    // counter to the far end of the row.
                    Text(
                        text = stringResource(R.string.txt_max_characters_observations),
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextAndPhotoHelpers.medium16()
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The counter is hidden for blank text. Three spaces show no counter, even
                    // though their length is 3.
                    if (workoutObservations.isNotBlank()) {
                        Text(
                            text = "${workoutObservations.length} / 500",
                            modifier = Modifier.padding(end = 8.dp),
                            style = TextAndPhotoHelpers.medium16()
                        )
                    }
                }
            }
        } else {
            // The description block is shown only for a non-blank description.
            if (!activity?.description.isNullOrBlank()) {
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.txt_exercise_description),
                        style = TextAndPhotoHelpers.regular12()
                    )
                    Text(
                        text = activity?.description ?: "",
                        modifier = Modifier.padding(top = 16.dp),
                        style = TextAndPhotoHelpers.regular14()
                    )
                    Spacer(modifier = Modifier.padding(bottom = 8.dp))
                }
            }
            // The same rule applies to the technician note. When both texts are blank, this tab
            // shows nothing between the tab row and the bottom spacer.
            if (!activity?.technicianNote.isNullOrBlank()) {
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.txt_technician_note),
                        style = TextAndPhotoHelpers.regular12()
                    )
                    Text(
                        text = activity?.technicianNote ?: "",
                        modifier = Modifier.padding(top = 16.dp),
                        style = TextAndPhotoHelpers.regular14()
                    )
                }
            }
        }
        // This adds 100dp of scrollable space after the content, whichever tab is selected.
        Spacer(modifier = Modifier.height(100.dp))
    }
}
