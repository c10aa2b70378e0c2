/*
 * Renders the session detail block: a bold section label, then three padded rows showing the
 * session date and time, the staff member's photo and full name, and the first room. Every row
 * reads scheduleState.value.externalActivityData, so the block follows the current UI state.
 * Missing data yields empty text or the current date rather than an exception.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.services.viewmodel.DetailsServiceViewModel
import app.services.viewmodel.UiState
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import images.RemoteImage
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import theme.bodyTextStyle
import theme.sectionTitleTextStyle

/**
 * The LazyItemScope receiver means this must be called from inside an item block, as
 * ServiceScreenContent does.
 */
@Composable
fun LazyItemScope.ServiceDetailsItem(
    sessionInfo: DetailsServiceViewModel,
    scheduleState: State<UiState>
) {
    Spacer(modifier = Modifier.height(24.dp))
    // The colon is appended in code, so the string resource holds the label without it.
    Text(
        text = stringResource(R.string.txt_info_services_label) + ":",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        fontWeight = FontWeight.Bold,
        style = sectionTitleTextStyle()
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar_exercise),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.gray_8)
        )
        Spacer(modifier = Modifier.width(16.dp))

        // The zone comes from the app settings on every composition and is passed to formatIsoDate
        // below.
        val timeZone = sessionInfo.settingsRepository.getSettings().timeZone.timeZoneByIana

        // Starts from the current moment, so when externalActivityData is null the row shows
        // today's date and the current time instead of staying blank.
        val date = Calendar.getInstance().apply {
            // data.dateTime, the pattern and the settings zone go to formatIsoDate, and the
            // returned string is parsed back with the same pattern into the Date that replaces the
            // calendar's time.
            scheduleState.value.externalActivityData?.let { data ->
                time = ViewUtilsBase.parseDateWithFormat(
                    ViewUtilsBase.SECOND_INSTANCE.formatIsoDate(
                        data.dateTime,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        timeZone
                    ),
                    "yyyy-MM-dd'T'HH:mm:ss"
                )
            }
        }

        // "%sh" is filled with the formatted hour below
        val formatedDate = "${
            stringResource(
                R.string.txt_format_date_2,
                date[Calendar.DAY_OF_MONTH].toString(),
                DateFormatSymbols.getInstance().months[date[Calendar.MONTH]],
                date[Calendar.YEAR]
            )
        } (%sh)"
        // Hours and minutes use the device's default zone, the same one Calendar.getInstance()
        // uses for the day, month and year fields. Months come from a zero-based array that
        // matches Calendar.MONTH. For example, day 5, MONTH index 2 and 14:30 give the resource
        // text for 5, the third month name of the default locale and the year, then " (14:30h)".
        val formatedTime = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
            this.timeZone = TimeZone.getDefault()
        }.format(date.time)

        // formatedDate carries the single %s placeholder that formatedTime fills.
        Text(
            text = String.format(formatedDate, formatedTime),
            style = bodyTextStyle()
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // staff may be null; then the photo URL is null and the name line is just a single space.
        val staff = scheduleState.value.externalActivityData?.staff
        RemoteImage(
            Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(Color.LightGray),
            staff?.urlPhoto,
            5,
            ContentScale.Crop,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = "${staff?.name.orEmpty()} ${staff?.lastName.orEmpty()}",
            style = bodyTextStyle()
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.gray_8)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Only the first room is shown; a null list, an empty list or a null room name all yield
        // an empty string.
        Text(
            text = scheduleState.value.externalActivityData?.rooms?.firstOrNull()?.room.orEmpty(),
            style = bodyTextStyle()
        )
    }
}
