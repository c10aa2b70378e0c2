/*
 * Renders a booking calendar screen: a week picker, a month grid, a heading for the selected day,
 * a list of that day's events and a button to log a new activity. CalendarContent reads state and
 * settings from CalendarViewModel and hands them to the stateless CalendarLogs, wiring its
 * callbacks back to the view model. Every navigation callback first mutates the view model's
 * shared controlCalendar in place and then calls loadWorkoutsCalendar, so the new uiState that
 * reload emits is what redraws the screen. The same controlCalendar value drives the picker, the
 * grid's selected day, the heading and the add-activity timestamp.
 */
package app.booking.ui2

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import app.calendar.viewmodel.CalendarViewModel
import app.calendar.ui.CalendarAdapter
import calendarlog.CalendarEvent
import app.calendar.ui.CalendarEventType
import app.ui.calendar.WeekPicker
import com.Zaltalin.TgApp.R
import com.google.android.gms.internal.measurement.ButtonsWithIcon
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.databinding.BaseSummaryBinding
import databinding.LayoutCalendarBinding
import org.koin.androidx.compose.getViewModel
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Composable
internal fun CalendarContent(
    onClickWorkout: (workoutUrl: String) -> Unit,
    onClickSession: (session: CalendarEvent) -> Unit,
    onClickActivityOrSport: (exercise: Exercise) -> Unit,
    onClickBookedActivity: (bookedActivity: BookedActivity) -> Unit,
    onClickProgramEvent: (event: CalendarEvent) -> Unit,
    onAddNewActivity: (timeInMillis: Long) -> Unit,
    viewModelCalendar: CalendarViewModel = getViewModel(),
) {
    // collectAsState subscribes to the view model's state flow, so each new emission recomposes
    // this function and passes fresh loading, event and date data down.
    val uiState by viewModelCalendar.uiState.collectAsState()
    // imperial is true for any units text other than "cm", and CalendarLogs uses it both to pick
    // the day-of-week layout and to start the week on Sunday.
    CalendarLogs(
        loading = uiState.loading,
        gridColor = viewModelCalendar.settingsRepository.colors.primaryColor(),
        textColor = viewModelCalendar.settingsRepository.colors.textOnPrimaryColor(),
        onClickWorkout = onClickWorkout,
        onClickSession = onClickSession,
        onClickActivityOrSport = onClickActivityOrSport,
        onClickBookedActivity = onClickBookedActivity,
        onClickProgramEvent = onClickProgramEvent,
        onAddNewActivity = onAddNewActivity,
        logs = uiState.calendarLogsInDay,
        logsInDay = uiState.calendarLogs,
        imperial = viewModelCalendar.settingsRepository.units.centimetersText != "cm",
        controlCalendar = uiState.controlCalendar,
        timeZoneData = viewModelCalendar.settingsRepository.getTimeZone(),
        onPreviousMonth = {
            viewModelCalendar.controlCalendar.add(Calendar.MONTH, -1)
            viewModelCalendar.loadWorkoutsCalendar()
        },
        onNextMonth = {
            viewModelCalendar.controlCalendar.add(Calendar.MONTH, 1)
            viewModelCalendar.loadWorkoutsCalendar()
        },
        onSelectDay = viewModelCalendar::selectDay,
        onProcessDay = { y: Int, m: Int, d: Int ->
            viewModelCalendar.controlCalendar.set(Calendar.YEAR, y)
            viewModelCalendar.controlCalendar.set(Calendar.MONTH, m)
            viewModelCalendar.controlCalendar.set(Calendar.DAY_OF_MONTH, d)
            viewModelCalendar.loadWorkoutsCalendar()
        },
    )
    // Reloading on ON_RESUME refreshes the events whenever the screen comes back to the
    // foreground; all other lifecycle events are ignored.
    LifecycleEffect { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> viewModelCalendar.loadWorkoutsCalendar()
            else -> Unit
        }
    }
}

/**
 * Stateless: it only reads its parameters and reports taps through the callbacks. controlCalendar
 * is read for the picker date, the grid, the heading and the add button, so all four show the same
 * day.
 */
@Composable
@Suppress("LongParameterList")
internal fun CalendarLogs(
    loading: Boolean,
    gridColor: Color,
    textColor: Color,
    onClickWorkout: (workoutUrl: String) -> Unit,
    onClickSession: (session: CalendarEvent) -> Unit,
    onClickActivityOrSport: (exercise: Exercise) -> Unit,
    onClickBookedActivity: (bookedActivity: BookedActivity) -> Unit,
    onClickProgramEvent: (event: CalendarEvent) -> Unit,
    onAddNewActivity: (timeInMillis: Long) -> Unit,
    logs: List<CalendarEvent>,
    logsInDay: List<String>,
    imperial: Boolean,
    controlCalendar: Calendar,
    timeZoneData: TimeZoneData,
    symbols: DateFormatSymbols = DateFormatSymbols.getInstance(),
    onSelectDay: (id: String) -> Unit,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    onProcessDay: (year: Int, month: Int, day: Int) -> Unit,
) {
    // The month callbacks are passed as the picker's week observers, so its previous and next
    // controls move the calendar by one month, not by one week.
    WeekPicker(
        modifier = Modifier.padding(top = 16.dp),
        contentColor = gridColor,
        backgroundColorRes = R.color.gray,
        dateMillis = controlCalendar.timeInMillis,
        onPreviousWeekObserver = onPreviousMonth,
        onNextWeekObserver = onNextMonth,
        onDateSet = onProcessDay,
    )
    // The update block runs once after inflation and again on each recomposition, so everything
    // inside must tolerate being repeated.
    AndroidViewBinding(LayoutCalendarBinding::inflate) {
        setColor(gridColor.toArgb())
        val inflater = LayoutInflater.from(root.context)
        // The imperial and metric rows are different layouts, and the grid's startOnSunday flag
        // below follows the same choice so that the header letters line up with the columns.
        val dayOfWeekView: View = if (imperial) {
            // Inflating with a null parent and attachToRoot false gives a detached view that is
            // added to gridContainer by hand below.
            inflater.inflate(
                R.layout.item_unit_day_of_week_imperial,
                null,
                false
            )
        } else {
            inflater.inflate(R.layout.item_unit_day_of_week, null, false)
        }
        // Every day-of-week letter has to be present in the inflated row
        listOf(
            R.id.tv_letter_1,
            R.id.tv_letter_2,
            R.id.tv_letter_3,
            R.id.tv_letter_4,
            R.id.tv_letter_5,
            R.id.tv_letter_6,
            R.id.tv_letter_7,
        ).forEach { letterId ->
            if (dayOfWeekView.findViewById<TextView>(letterId) == null) {
                // Failing here with the missing view's resource name makes a layout that lacks one
                // of the seven letter views break at once, instead of producing a header row with
                // a gap.
                throw NullPointerException(
                    "Missing required view with ID: " + dayOfWeekView.resources.getResourceName(letterId)
                )
            }
        }
        // The cast requires the root of both row layouts to be a LinearLayout; any other root type
        // throws ClassCastException.
        val dayOfWeekLayout = dayOfWeekView as LinearLayout
        // This block runs again on each new state: the row replaces the one added before.
        gridContainer.removeAllViews()
        gridContainer.addView(dayOfWeekLayout)
        // The selected date passed to the adapter is a four-digit year, two-digit month and
        // two-digit day joined by hyphens, in the device's default time zone.
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formatter.timeZone = TimeZone.getDefault()
        // A new adapter is built on each update, so the grid always reflects the current
        // controlCalendar and logsInDay. Both colour arguments receive ARGB ints taken from the
        // theme colours.
        gridView.adapter = CalendarAdapter(
            timeMillis = controlCalendar.timeInMillis,
            selectedDate = formatter.format(controlCalendar.time),
            startOnSunday = imperial,
            trainingDates = logsInDay,
            onClickDay = onSelectDay,
            timeZoneData = timeZoneData,
            styleResourceId = gridColor.toArgb(),
            styleAttributeId = textColor.toArgb()
        )
    }
    // The value stored in month is the day of the month, which is used for the heading's day
    // number.
    val month = controlCalendar[Calendar.DAY_OF_MONTH]
    // Pads to two digits: day 7 gives "07" and day 12 stays "12".
    val strDay = if (month < 10) "0$month" else "$month"
    // Calendar.MONTH is zero-based, the same as the symbols.months array, so month index 2 picks
    // the third name. The first letter is title-cased for locales whose month names are lowercase.
    val selectedDate = symbols.months[controlCalendar[Calendar.MONTH]].replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
    val year = controlCalendar[Calendar.YEAR]
    // With English symbols, day 7 of month index 2 produces "07 March | " followed by the
    // four-digit year.
    val strDateSelect = "%s %s | %d".format(strDay, selectedDate, year)
    Text(
        text = strDateSelect,
        modifier = Modifier.fillMaxWidth().padding(16.dp, 44.dp, 16.dp, 16.dp),
        color = gridColor,
        textAlign = TextAlign.Center,
        style = TextAndPhotoHelpers.regular14(),
    )

    if (logs.isNotEmpty()) {
        // Each event becomes its own bound summary row, in list order, and tapping a row
        // dispatches on the event's type.
        logs.forEach {
            AndroidViewBinding(
                BaseSummaryBinding::inflate,
                Modifier.fillMaxWidth().clickable {
                    when (it.type) {
                        CalendarEventType.SESSION -> onClickSession(it)
                        CalendarEventType.WORKOUT -> {
                            // If a workout event has no workout URL, or a booked-activity event
                            // has no bookedActivity, the tap does nothing.
                            it.workout?.let { workoutUrl ->
                                onClickWorkout(workoutUrl)
                            }
                        }
                        CalendarEventType.BOOKED_ACTIVITY -> {
                            it.bookedActivity?.let { bookedActivity ->
                                onClickBookedActivity(bookedActivity)
                            }
                        }
                        // Program events pass the whole CalendarEvent to the callback instead of a
                        // nested field.
                        CalendarEventType.PROGRAM_WORKOUT,
                        CalendarEventType.PROGRAM_MEASUREMENTS,
                        CalendarEventType.PROGRAM_TEST -> onClickProgramEvent(it)
                        else -> {
                            // The else branch takes every remaining type, such as ACTIVITY, SPORT
                            // and MACHINE, and does nothing if exercise is null.
                            it.exercise?.let { exercise ->
                                onClickActivityOrSport(exercise)
                            }
                        }
                    }
                }
            ) {
                setTextColor(gridColor.toArgb())
                // This when has no else branch, so it has to cover every CalendarEventType; a new
                // type will not compile until it gets a branch here and in the valueFour mapping.
                valueThree.text = when (it.type) {
                    // A missing session number is shown as an empty placeholder
                    CalendarEventType.SESSION -> root.context.getString(
                        R.string.txt_sessions_enumerator,
                        it.session?.numberSession ?: -1
                    ).replace("-1", "")
                    CalendarEventType.ACTIVITY,
                    CalendarEventType.SPORT,
                    CalendarEventType.MACHINE,
                    CalendarEventType.WORKOUT,
                    CalendarEventType.BOOKED_ACTIVITY,
                    CalendarEventType.PROGRAM_WORKOUT,
                    CalendarEventType.PROGRAM_MEASUREMENTS,
                    CalendarEventType.PROGRAM_TEST -> it.title
                }
                // For sessions the title goes in this second line, while every other type shows
                // its title above and a category label here.
                valueFour.text = when (it.type) {
                    CalendarEventType.SESSION -> it.title
                    CalendarEventType.ACTIVITY -> root.context.getString(R.string.txt_sport_center_classes)
                    CalendarEventType.SPORT -> root.context.getString(R.string.txt_sport)
                    CalendarEventType.MACHINE -> root.context.getString(R.string.txt_machine)
                    CalendarEventType.WORKOUT -> root.context.getString(R.string.txt_workout)
                    CalendarEventType.BOOKED_ACTIVITY -> root.context.getString(R.string.txt_sport_center_classes)
                    CalendarEventType.PROGRAM_WORKOUT -> root.context.getString(R.string.txt_guided_activity)
                    CalendarEventType.PROGRAM_MEASUREMENTS -> root.context.getString(R.string.txt_free_sport)
                    CalendarEventType.PROGRAM_TEST -> root.context.getString(R.string.txt_virtual_event)
                }
                // Rows are made visible and valueOne is hidden explicitly, whatever visibility the
                // summary layout sets by default.
                rootLayout.visibility = View.VISIBLE
                valueOne.visibility = View.GONE
            }
        }
    } else {
        // The empty-state text replaces the list only when there are no events for the day.
        Text(
            text = stringResource(R.string.txt_logs_activity_in_day_empty),
            modifier = Modifier.fillMaxWidth().padding(80.dp, 24.dp, 80.dp, 8.dp),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.regular14(),
        )
    }
    // The new activity gets the controlCalendar's current timestamp, which is the day shown in the
    // heading.
    ButtonsWithIcon.ButtonWithIcon(
        gridColor,
        textColor,
        Modifier.fillMaxWidth().padding(top = 40.dp),
        painterResource(R.drawable.ic_add),
        null,
        stringResource(R.string.txt_log_activity),
        { onAddNewActivity(controlCalendar.timeInMillis) },
        true,
    )
    // Leaves fixed blank space of 150 dp below the button at the end of the content.
    Spacer(Modifier.height(150.dp))
}
