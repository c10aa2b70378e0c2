/*
 * Draws a week strip with an optional month-and-year button that opens the platform date picker,
 * and keeps a CalendarWeekSelectorViewModel in step with what the user picks. WeekCalendar reads
 * the view model's dataCalendar state and passes it to DateSelector and WeekSelector. Their
 * callbacks write the new date into viewModel.calendar, recompute the zero-based day index, the
 * week start and selectedDayTimeInMillis, then call refreshWeek and finally onSendSelectedDay with
 * selectedDayAsString. DateSelector keeps only a local flag for whether its dialog is showing, and
 * reports the chosen year, zero-based month and day through onDateSelected.
 */
package app.calendar

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import calendar.weekselector2.CalendarWeekSelectorViewModel
import com.Zaltalin.TgApp.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model defaults to Koin's, with refresh passed as a definition parameter.
 * backgroundColor does not paint the background: it goes to both children as initialDate, while
 * the column background comes from the colour resource id in color.
 */
@Composable
fun WeekCalendar(
    modifier: Modifier = Modifier,
    refresh: Boolean,
    viewModel: CalendarWeekSelectorViewModel = koinViewModel(parameters = { parametersOf(refresh) }),
    backgroundColor: Color,
    color: Int,
    showDateSelector: Boolean = false,
    listWeekResources: List<String>,
    onSendSelectedDay: (String) -> Unit,
    showIcon: Boolean = false,
) {
    // Collected with lifecycle awareness, so new dataCalendar values recompose the strip only
    // while the lifecycle is at least started.
    val dataCalendar by viewModel.dataCalendar.collectAsStateWithLifecycle()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = color)), horizontalAlignment = Alignment.CenterHorizontally
    ) {
            if (showDateSelector)
                // The button is driven by daySelectedTimeInMillis, so its label and the picker's
                // starting date follow the selected day.
                DateSelector(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    initialDate = backgroundColor,
                    endCalendar = dataCalendar.daySelectedTimeInMillis,
                    onDateSelected = { year, month, dayOfMonth ->
                        viewModel.calendar[Calendar.YEAR] = year
                        viewModel.calendar[Calendar.MONTH] = month
                        viewModel.calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                        val cale = Calendar.getInstance()
                        cale.setTime(viewModel.calendar.getTime())
                        viewModel.selectedDayOfWeek =
                            if (viewModel.firstDayOfWeek().calendarDay == 2) {
                                // Turns the picked date into a zero-based position inside the
                                // week. With a Monday-first week (calendarDay 2, Calendar.MONDAY),
                                // Sunday (1) becomes 6 and Wednesday (4) becomes 2; otherwise the
                                // index is DAY_OF_WEEK minus one, so Wednesday becomes 3.
                                if (cale.get(Calendar.DAY_OF_WEEK) == 1) 6
                                else cale.get(Calendar.DAY_OF_WEEK) - 2
                            } else cale[Calendar.DAY_OF_WEEK] - 1

                        // Obtener el primer día de la semana antes o igual a newDate
                        val newDate = Calendar.getInstance()
                        newDate.time = viewModel.calendar.getTime()
                        while (newDate[Calendar.DAY_OF_WEEK] != viewModel.firstDayOfWeek().calendarDay) {
                            // Walks back one day at a time until the weekday equals the week's
                            // first day, which takes at most six steps. Adding the index
                            // afterwards lands on the picked day again when the week starts on
                            // Monday or Sunday, and it keeps the time of day copied from
                            // viewModel.calendar.
                            newDate.add(Calendar.DATE, -1)
                        }

                        // Sumar el número de días para mostrar el día seleccionado
                        newDate.add(Calendar.DAY_OF_WEEK, viewModel.selectedDayOfWeek ?: 0)
                        viewModel.selectedDayTimeInMillis = newDate.timeInMillis

                        val calendar2 = Calendar.getInstance()
                        calendar2.time = viewModel.calendar.getTime()
                        while (calendar2[Calendar.DAY_OF_WEEK] != viewModel.firstDayOfWeek().calendarDay) {
                            // A separate copy is walked back so the day index added above does not
                            // shift the value given to setWeekStart. refreshWeek runs after the
                            // week start and selected day are stored, and the caller is notified
                            // last.
                            calendar2.add(Calendar.DATE, -1)
                        }
                        viewModel.setWeekStart(calendar2)
                        viewModel.refreshWeek()
                        onSendSelectedDay(viewModel.selectedDayAsString())
                    },
                    showIcon = showIcon
                )
            // Tapping a day goes through viewModel.update before the selected-day string is
            // reported.
            WeekSelector(
                color = color,
                initialDate = backgroundColor,
                showWeekCalendarOfMonth = dataCalendar.weekCalendarOfMonth,
                endCalendar = dataCalendar.endCalendar,
                weekResources = listWeekResources,
                onDayOfWeekSelected = { dayOfWeek ->
                    viewModel.update(dayOfWeek)
                    onSendSelectedDay(viewModel.selectedDayAsString())
                },
                onPrevWeek = {
                    viewModel.calendar.add(Calendar.DATE, -7)
                    val newDate = Calendar.getInstance()
                    newDate.setTimeInMillis(viewModel.calendar.getTimeInMillis())
                    while (newDate[Calendar.DAY_OF_WEEK] != viewModel.firstDayOfWeek().calendarDay) {
                        // viewModel.calendar has already moved seven days back; a copy of it is
                        // walked to the start of that earlier week for setWeekStart.
                        newDate.add(Calendar.DATE, -1)
                    }
                    viewModel.setWeekStart(newDate)

                    val calendarToShowAhead = Calendar.getInstance()
                    calendarToShowAhead.time = viewModel.calendar.getTime()
                    while (calendarToShowAhead[Calendar.DAY_OF_WEEK] != viewModel.firstDayOfWeek()
                            .calendarDay
                    ) {
                        // Rebuilds the selected day as the new week start plus the kept
                        // selectedDayOfWeek, where null counts as 0. The same weekday therefore
                        // stays selected: a Thursday at index 3 in a Monday-first week becomes the
                        // Thursday seven days earlier.
                        calendarToShowAhead.add(Calendar.DATE, -1)
                    }
                    calendarToShowAhead.add(Calendar.DAY_OF_WEEK, viewModel.selectedDayOfWeek ?: 0)
                    viewModel.selectedDayTimeInMillis = calendarToShowAhead.timeInMillis
                    viewModel.refreshWeek()
                    onSendSelectedDay(viewModel.selectedDayAsString())
                },
                onNextWeek = {
                    viewModel.calendar.add(Calendar.DATE, 7)
                    val newDate = Calendar.getInstance()
                    newDate.setTimeInMillis(viewModel.calendar.getTimeInMillis())
                    while (newDate[Calendar.DAY_OF_WEEK] != viewModel.firstDayOfWeek().calendarDay) {
                        // Mirrors onPrevWeek, moving seven days forward; the week start is still
                        // found by walking backwards from the moved date.
                        newDate.add(Calendar.DATE, -1)
                    }
                    viewModel.setWeekStart(newDate)

                    val calendarToShowAhead = Calendar.getInstance()
                    calendarToShowAhead.time = viewModel.calendar.getTime()
                    while (calendarToShowAhead[Calendar.DAY_OF_WEEK] != viewModel.firstDayOfWeek()
                            .calendarDay
                    ) {
                        calendarToShowAhead.add(Calendar.DATE, -1)
                    }
                    calendarToShowAhead.add(Calendar.DAY_OF_WEEK, viewModel.selectedDayOfWeek ?: 0)
                    viewModel.selectedDayTimeInMillis = calendarToShowAhead.timeInMillis
                    viewModel.refreshWeek()
                    onSendSelectedDay(viewModel.selectedDayAsString())
            })
    }
}

@Composable
fun DateSelector(
    modifier: Modifier = Modifier,
    initialDate: Color,
    endCalendar: Long,
    onDateSelected: (Int, Int, Int) -> Unit,
    showIcon: Boolean = false
) {
    var isDialogOpen by remember { mutableStateOf(false) }

    // Rebuilt on every recomposition from endCalendar, so both the label and the picker seed
    // follow the latest value passed in.
    val currericDate = Calendar.getInstance()
    currericDate.timeInMillis = endCalendar

    // The whole bordered row is the tap target. Clipping to the same rounded shape keeps the click
    // ripple inside the border.
    Row(
        modifier = modifier
            .border(
                1.dp,
                color = colorResource(
                    id = R.color.item_stroke_gray_color_v5
                )
                ,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .clickable {
                isDialogOpen = true
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_calendar_v5),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 8.dp),
            tint = colorResource(id = R.color.color_8)
        )
        // The month name comes from the default locale's DateFormatSymbols, indexed by the
        // zero-based Calendar.MONTH, and is followed by the year.
        Text(
            text = String.format(
                "%s, %s",
                DateFormatSymbols.getInstance().months[currericDate.get(Calendar.MONTH)],
                currericDate.get(Calendar.YEAR)
            )
                .replaceFirstChar {
                    // Only a lowercase first letter is title-cased, so a locale that writes enero
                    // shows Enero. Any other first character is left unchanged.
                    if (it.isLowerCase())
                        it.titlecase(Locale.getDefault())
                    else it.toString()
                },
            modifier = Modifier
                .padding(start = 8.dp)
                .padding(vertical = 10.dp),
            style = TextStyle(
                color = colorResource(
                    id = R.color.color_7
                ),
                fontSize = dimensionResource(id = R.dimen.text_size_date).value.sp,
                letterSpacing = 0.15.sp
            )
        )

        // Small progress indicator shown next to the date
        if (showIcon) {
            // The indicator is tinted with initialDate.
            Box(modifier = Modifier) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp)
                        .align(Alignment.Center),
                    color = initialDate,
                    strokeWidth = 2.dp
                )
            }
        }
    }

    // Everything in this block, including the remembered dialog, leaves composition when the flag
    // turns false. Each new opening therefore builds a fresh dialog seeded with the current date.
    if (isDialogOpen) {
        val context = LocalContext.current
        val datePickerDialog = remember { DatePickerDialog(
            context,
            { _, year, month, day ->
                onDateSelected(year, month, day)
                // Clearing the flag after reporting removes this block, and its onDispose then
                // dismisses the dialog.
                isDialogOpen = false
            },
            currericDate.get(Calendar.YEAR),
            currericDate.get(Calendar.MONTH),
            currericDate.get(Calendar.DAY_OF_MONTH)
        ) }
        // Cancelling also resets the flag. Without this, the flag would stay true, setting it to
        // true again on a tap would cause no recomposition, and the picker would not reopen.
        datePickerDialog.setOnCancelListener { isDialogOpen = false }
        // Keyed on Unit, so show runs once when the block enters composition. onDispose dismisses
        // the dialog when the flag clears or the composable leaves the screen.
        DisposableEffect(Unit) {
            datePickerDialog.show()
            onDispose { datePickerDialog.dismiss() }
        }
    }
}
