/*
 * Builds the scrollable body of the schedule detail screen as a composable held in a class: it is
 * constructed with the schedule, colours and callbacks, then invoked with scaffold padding. It
 * draws a top bar, a header image with status banners and a booking card. After that it draws
 * exactly one places section: a floor-plan header, a place map, a numbered place map, or a places
 * label with an assistant list. The branch is picked in that order of priority, so showFloorPlan
 * hides every map and placeMap wins over numberedMap. Callbacks are handed unchanged to the child
 * composables; none is called here except on an assistant tap.
 */
package booking.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.H
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.Schedule
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceNumberedMap
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import app.assistant.ui.AssistantsList
import app.assistant.ui.BookingCard
import app.assistant.ui.BookingPlacesMap
import app.assistant.ui.BookingPlacesNumberedMap
import app.assistant.ui.PlacesStatusLabel
import app.image.RemoteImage
import app.status.StatusBanner
import app.ui.SectionHeader
import app.ui.TopBar
import app.ui.ToolbarConfig
import androidx.compose.ui.platform.TextAndPhotoHelpers

/**
 * Holds every input as a read-only field, so each call to invoke redraws from the same values; new
 * data needs a new instance.
 */
class ScheduleDetailContent(
    private val schedule: Schedule,
    private val onBackClick: () -> Unit,
    private val showFloorPlan: Boolean,
    private val placeMap: BookingPlaceMap?,
    private val sessionStart: Color,
    private val sessionEnd: Color,
    private val onNameChange: (String) -> Unit,
    private val isSelectable: Boolean,
    private val onClose: () -> Unit,
    private val onProfileClick: (MemberPublicProfile) -> Unit,
    private val numberedMap: BookingPlaceNumberedMap,
    private val onAssistantCountChange: (Int) -> Unit,
    private val assistants: List<MemberPublicProfile>,
    private val onRetry: () -> Unit
) {
    /**
     * Must be called from composition, since it reads resources and remembers the scroll state.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Padding comes before background, so the white fill covers only the area inside the
        // scaffold padding; verticalScroll is applied last so the whole column scrolls as one.
        Column(
            modifier = Modifier
                .padding(padding)
                .background(colorResource(id = R.color.white))
                .verticalScroll(rememberScrollState())
        ) {
            // The title is the schedule name, and the extra toolbar actions come from
            // ScheduleToolbarActions with the schedule, the start colour and the retry callback.
            TopBar(
                ToolbarConfig(
                    titleText = schedule.name,
                    isBack = true,
                    onClickBack = onBackClick,
                    titleColor = colorResource(id = R.color.white),
                    actions = {
                        ScheduleToolbarActions(schedule, sessionStart, onRetry)
                    }
                )
            )
            // Header image with the schedule's labels laid over its bottom edge
            Box {
                // Crop scaling fills the bounds while keeping the aspect ratio, cutting off
                // whatever overflows.
                RemoteImage(url = schedule.urlImage, contentScale = ContentScale.Crop)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    // Each flag adds its own banner independently, so a workout that is also
                    // streaming and premium shows three banners in this fixed order, each with 8dp
                    // start padding.
                    if (schedule.isWorkout) {
                        StatusBanner(Modifier.padding(start = 8.dp), painterResource(id = R.drawable.ic_kettlebells), stringResource(id = R.string.txt_workout))
                    }
                    if (schedule.isStreaming) {
                        StatusBanner(
                            Modifier.padding(start = 8.dp),
                            painterResource(id = R.drawable.ic_streaming),
                            stringResource(id = R.string.txt_streaming_label)
                        )
                    }
                    if (schedule.isPremium) {
                        StatusBanner(Modifier.padding(start = 8.dp), painterResource(id = R.drawable.ic_premium), stringResource(id = R.string.txt_service_premium))
                    }
                }
            }

            // The time range is built by string templating, so a start of 10:00 and an end of
            // 11:00 reads 10:00-11:00 with no spaces.
            BookingCard(schedule.staff, "${schedule.timeStart}-${schedule.timeEnd}", schedule.room)
            // With showFloorPlan true, no map, places label or assistant list is drawn, only a
            // 300dp-high box with SectionHeader centred in it.
            if (showFloorPlan) {
                Box(modifier = Modifier.fillMaxWidth().height(300.dp)) {
                    SectionHeader(Modifier.align(Alignment.Center), sessionStart)
                }
            } else {
                // A non-null placeMap takes precedence over numberedMap, even when numberedMap
                // also has entries.
                if (placeMap != null) {
                    // Arguments are positional, so their order must match the callee's parameters;
                    // this map takes onNameChange, while the numbered variant takes
                    // onAssistantCountChange in its place.
                    BookingPlacesMap(
                        Modifier,
                        sessionStart,
                        sessionEnd,
                        onNameChange,
                        schedule.state,
                        placeMap,
                        isSelectable,
                        onClose,
                        onProfileClick
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    H(sessionStart, Modifier.padding(horizontal = 16.dp))
                    Spacer(modifier = Modifier.height(16.dp))
                } else if (!numberedMap.map.isEmpty()) {
                    BookingPlacesNumberedMap(
                        Modifier,
                        numberedMap,
                        sessionStart,
                        sessionEnd,
                        onAssistantCountChange,
                        schedule.state,
                        isSelectable,
                        onProfileClick,
                        onClose
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    H(sessionStart, Modifier.padding(horizontal = 16.dp), stringResource(id = R.string.txt_reserved))
                    Spacer(modifier = Modifier.height(16.dp))
                } else {
                    // The label appears when at least one place is booked or when the state is 6.
                    if (schedule.bookedPlaces > 0 || schedule.state == 6) {


                        // The free count is capacity minus booked, so a capacity of 20 with 5
                        // booked passes 15 free and 5 booked.
                        PlacesStatusLabel(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                            schedule.state,
                            schedule.capacityAssistants - schedule.bookedPlaces,
                            schedule.bookedPlaces,
                            showTitle = false,
                            isStreaming = schedule.isStreaming
                        )
                    }
                    // When assistants exist they are listed and the placeholder is skipped; the
                    // places label above can appear together with either.
                    if (assistants.isNotEmpty()) {
                        // The first profile flagged as the logged-in user is passed separately, or
                        // null when there is none.
                        val userProfile = assistants.firstOrNull(MemberPublicProfile::isUserLogin)


                        // Tapping the logged-in user's own entry runs onClose, while any other
                        // profile goes to onProfileClick.
                        AssistantsList(
                            Modifier.padding(horizontal = 8.dp),
                            assistants,
                            sessionStart,
                            userProfile
                        ) { profile ->
                            if (profile.isUserLogin) onClose() else onProfileClick(profile)
                        }
                    } else if (schedule.state == 1) {
                        // Empty list placeholder
                        Column(
                            modifier = Modifier.height(300.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The icon is decorative, so it has no content description.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_calendar_exercise),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp),
                                tint = colorResource(id = R.color.gray_4)
                            )
                            // Streaming schedules get a prompt to book instead of the empty-list
                            // message; with no assistants and a state other than 1, nothing at all
                            // is drawn here.
                            Text(
                                text = stringResource(
                                    id = if (schedule.isStreaming) R.string.txt_booked_your_place_now else R.string.txt_booklist_empty
                                ),
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                                textAlign = TextAlign.Center,
                                style = TextAndPhotoHelpers.regular16()
                            )
                        }
                    }
                }
            }
        }
    }
}
