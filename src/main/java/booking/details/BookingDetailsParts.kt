/*
 * Draws a class detail screen as a top bar and a scrollable body, both fed one Schedule and
 * callbacks owned by the caller. Neither composable keeps state. Every tap goes out through a
 * callback, so booking, cancelling, sharing and opening profiles happen in the caller. The
 * schedule's integer state picks both whether the bar shows a cancel action and the main button's
 * text, so the set in the bar and the when in the body must change together. The place map sorts
 * its rows and columns by key, and only an enabled free user place can be tapped.
 */
package booking.details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TopBar
import app.ui.ToolbarConfig
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.uimodel.booking.Schedule
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceNumberedMap
import com.zalnerix.common.entities.uimodel.booking.maps.MapPlace
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

/**
 * The class detail's bar: back (close), the activity's favourite mark, and while the class's actions are active the cancel
 * action of a booked class, the stream of a streamed one and the price of a premium one.
 */
@Composable
fun BookingDetailsTopBar(
    onCloseAction: () -> Unit,
    schedule: Schedule,
    showHeaderActions: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    onCancelAction: () -> Unit,
    onStreaming: () -> Unit,
    onPremiumClick: (String) -> Unit,
    onFavoriteClick: () -> Unit,
) {
    // Built during composition because stringResource can't be called inside the click lambda. For
    // example, amountCredits 3 formats txt_num_credits with "3", and a premium tap hands on that
    // text.
    val premiumText = stringResource(R.string.txt_num_credits, schedule.amountCredits.toString())
    Column {
        // The back arrow calls onCloseAction, and the right slot holds only the favourite heart.
        TopBar(
            ToolbarConfig(
                titleText = schedule.name,
                isBack = true,
                onClickBack = onCloseAction,
                colorComponent = primaryColor,
                iconRight = {
                    IconButton(onClick = onFavoriteClick) {
                        // The heart is filled when schedule.isFavorite is set and outlined
                        // otherwise. It is always tinted white, whatever primaryColor is.
                        Icon(
                            painterResource(if (schedule.isFavorite) R.drawable.ic_filled_heart else R.drawable.ic_outlined_heart),
                            contentDescription = stringResource(R.string.txt_favorite),
                            tint = colorResource(R.color.white)
                        )
                    }
                }
            )
        )
        // TopBar's end slot is an eighth of the bar, one icon wide: the text actions get a row of
        // their own under it, in the bar's colour.
        val showCancel = showHeaderActions && schedule.state in setOf(3, 12, 16)
        // The extra row is drawn only when at least one action is due. A plain class, for example
        // state 1, not streamed and not premium, adds no empty strip under the bar.
        if (showCancel || schedule.isStreaming || schedule.isPremium) {
            // Arrangement.End packs the actions to the right, in the order cancel, stream,
            // premium.
            Row(Modifier.fillMaxWidth().background(primaryColor), horizontalArrangement = Arrangement.End) {
                if (showCancel) {
                    TextButton(onClick = onCancelAction) {
                        Text(stringResource(R.string.txt_cancel_booking), color = colorResource(R.color.white))
                    }
                }
                if (schedule.isStreaming) {
                    TextButton(onClick = onStreaming) {
                        Text(stringResource(R.string.txt_streaming_label), color = colorResource(R.color.white))
                    }
                }
                if (schedule.isPremium) {
                    // The premium action hands on the formatted credits text rather than the raw
                    // amount. It is the only action drawn in secondaryColor.
                    TextButton(onClick = { onPremiumClick(premiumText) }) {
                        Text(stringResource(R.string.txt_service_premium), color = secondaryColor)
                    }
                }
            }
        }
    }
}

/**
 * The class detail's body: time, trainer, room and places; the place map to choose a seat on;
 * the attendees with a public profile; the class's details; share; and the main button, whose
 * text follows the class's state.
 */
@Composable
fun BookingDetailsBody(
    schedule: Schedule,
    onBackClick: () -> Unit,
    isActionLoading: Boolean,
    bookingPlaceMap: BookingPlaceMap?,
    primaryColor: Color,
    secondaryColor: Color,
    onPlaceClick: (Int) -> Unit,
    isFeatureEnabled: Boolean,
    onBookAction: () -> Unit,
    onShareClick: (String) -> Unit,
    bookingPlaceNumberedMap: BookingPlaceNumberedMap,
    onProfileClick: (Long?) -> Unit,
    avatarList: List<MemberPublicProfile>,
    onAssistantSelect: () -> Unit,
) {
    // The whole body scrolls as one column, so the place map and the attendee list add to its
    // height rather than scrolling on their own.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Column(Modifier.padding(16.dp)) {
            // The times are shown exactly as the schedule holds them, joined by a hyphen, with no
            // formatting.
            Text("${schedule.timeStart}-${schedule.timeEnd}", style = TextAndPhotoHelpers.bold18())
            // The trainer line is left out when the staff or its name is null, and the room line
            // when the room is empty.
            schedule.staff?.name?.let { Text(it, style = TextAndPhotoHelpers.regular16()) }
            if (schedule.room.isNotEmpty()) Text(schedule.room, style = TextAndPhotoHelpers.regular16())
            // txt_places_booked gets the booked places first and the capacity second, for example
            // 12 then 20.
            Text(
                stringResource(R.string.txt_places_booked, schedule.bookedPlaces, schedule.capacityAssistants),
                style = TextAndPhotoHelpers.medium14()
            )
        }
        // The map shows only when one was loaded and the class uses numbered seats. If either is
        // missing, no map is drawn.
        if (bookingPlaceMap != null && schedule.isNumberedSeat) {
            PlaceMap(bookingPlaceMap, primaryColor, onPlaceClick)
        }
        // Only attendees with a public profile are counted or listed. For example, 5 avatars with
        // 2 public ones give a header of 2 and two names.
        val publicProfiles = avatarList.filter { it.isPublicProfile }
        // With the feature off, or with no public profile, the whole attendee section is left out.
        if (isFeatureEnabled && publicProfiles.isNotEmpty()) {
            Text(
                stringResource(R.string.txt_other_assistants, publicProfiles.size.toString()),
                modifier = Modifier.padding(horizontal = 16.dp).clickable(onClick = onAssistantSelect),
                style = TextAndPhotoHelpers.bold18()
            )
            // Each name passes its id to onProfileClick as a Long. The id is null when it is
            // missing or not numeric.
            publicProfiles.forEach { profile ->
                Text(
                    profile.publicName.orEmpty(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                        .clickable { onProfileClick(profile.id?.toLongOrNull()) },
                    style = TextAndPhotoHelpers.regular16()
                )
            }
        }
        ScheduleDetailsBody(schedule = schedule, contentColor = primaryColor)
        // The share text is the class name followed by its time span, in the same start-end form
        // as the header.
        TextButton(
            onClick = { onShareClick("${schedule.name} ${schedule.timeStart}-${schedule.timeEnd}") },
            modifier = Modifier.padding(horizontal = 8.dp)
        ) { Text(stringResource(R.string.txt_share), color = primaryColor) }
        // Six states map to fixed strings. Any other state falls back to schedule.stateLabel.
        val actionText = when (schedule.state) {
            1 -> stringResource(R.string.txt_btn_reserve)
            3 -> stringResource(R.string.txt_cancel_booking)
            12 -> stringResource(R.string.txt_access_to_streaming)
            14 -> stringResource(R.string.txt_join_waiting_list)
            15 -> stringResource(R.string.txt_leave_wailting_list)
            16 -> stringResource(R.string.txt_go_to_workout)
            else -> schedule.stateLabel
        }
        // An empty label hides the button, so an unmapped state with a blank stateLabel shows no
        // main action.
        if (actionText.isNotEmpty()) {
            // The button is disabled while isActionLoading is true, so taps are ignored until the
            // caller clears it.
            Button(
                onClick = onBookAction,
                enabled = !isActionLoading,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor)
            ) { Text(actionText, color = colorResource(R.color.white)) }
        }
    }
}

/** The room's places by row and column: a free place can be chosen, the member's own is marked. */
@Composable
private fun PlaceMap(map: BookingPlaceMap, color: Color, onPlaceClick: (Int) -> Unit) {
    // Rows are spaced 4 dp apart, like the places within a row, and each place is a 40 dp square.
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // toSortedMap orders the rows, and then the places in each row, by their keys. The grid's
        // order therefore doesn't depend on the maps' insertion order.
        map.mapRoomPlaces.toSortedMap().forEach { (_, row) ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                row.toSortedMap().forEach { (_, place) ->
                    val user = place as? MapPlace.UserMapPlace
                    // Only an enabled user place in FREE_PLACE can be tapped. The member's own
                    // place is coloured but not clickable, and a place that isn't a UserMapPlace
                    // gets no name and no click.
                    val free = user != null && user.isEnabled && user.state == PlaceReservationState.FREE_PLACE
                    // The fill is the map colour for the member's own place, white for a free
                    // place, and grey for any other state or non-user place. A disabled free place
                    // is still white but can't be tapped. A tap hands on the place's id as an Int,
                    // and an id that doesn't parse makes the tap do nothing.
                    Box(
                        Modifier.size(40.dp)
                            .border(1.dp, color)
                            .background(
                                when (user?.state) {
                                    PlaceReservationState.YOUR_PLACE -> color
                                    PlaceReservationState.FREE_PLACE -> colorResource(R.color.white)
                                    else -> colorResource(R.color.gray_3)
                                }
                            )
                            .clickable(enabled = free) { user?.id?.toIntOrNull()?.let(onPlaceClick) },
                        contentAlignment = Alignment.Center
                    ) { Text(user?.name.orEmpty(), style = TextAndPhotoHelpers.medium14()) }
                }
            }
        }
    }
}
