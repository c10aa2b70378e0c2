/*
 * Draws a header row showing the month and year of a given timestamp, with left and right arrows
 * and a calendar icon that opens the system date picker. The composable never changes the date
 * itself. The arrows and the picker only report through callbacks, and the caller must pass a new
 * dateMillis for the label to move. The one piece of local state is the dialog flag. The icon sets
 * it, and clearing it disposes the effect that owns the dialog.
 */
package app.ui.calendar

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Zaltalin.TgApp.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

@Composable
fun WeekPicker(
    modifier: Modifier = Modifier,
    contentColor: Color,
    backgroundColorRes: Int,
    dateMillis: Long,
    showDivider: Boolean = false,
    onPreviousWeekObserver: () -> Unit,
    onNextWeekObserver: () -> Unit,
    onDateSet: (Int, Int, Int) -> Unit,
) {
    val context: Context = LocalContext.current

    // remember keeps the flag across recompositions but not across configuration changes, so an
    // open picker is not restored after one.
    var showDialog by remember { mutableStateOf(value = false) }
    // The Calendar is rebuilt from dateMillis in the default time zone on every recomposition. The
    // label and the dialog's initial date both read it.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = dateMillis

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = backgroundColorRes)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row {
            Spacer(modifier = Modifier.width(16.dp))
            // The callback is passed straight through, so a tap changes nothing here until the
            // caller supplies a new dateMillis.
            IconButton(onClick = onPreviousWeekObserver) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_keyboard_arrow_left),
                    contentDescription = null,
                    tint = contentColor,
                )
            }
        }
        Row(modifier = Modifier.padding(vertical = 20.dp)) {
            // Tapping the icon only sets the flag. The dialog itself is created by the effect
            // below.
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = null,
                modifier = Modifier.clickable { showDialog = true },
                tint = contentColor,
            )
            // Month names come from the default locale, and Calendar.MONTH is zero-based, so month
            // 0 picks the first name in the array.
            val months = DateFormatSymbols.getInstance().months
            val monthYear = String.format(
                "%s | %s",
                months[calendar.get(Calendar.MONTH)],
                calendar.get(Calendar.YEAR)
            )

            // Uppercasing uses the default locale, so the casing rules follow the device language.
            Text(
                text = monthYear.uppercase(Locale.getDefault()),
                modifier = Modifier.padding(start = 8.dp),
                style = TextStyle(
                    color = contentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.15.sp,
                ),
            )
            // The divider is drawn after the label only when the caller asks for it.
            if (showDivider) {
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .width(24.dp),
                    color = contentColor,
                    thickness = 2.dp,
                )
            }
        }
        Row {
            // The next arrow mirrors the previous one. Its spacer comes after it, so both arrows
            // sit 16dp from the edges.
            IconButton(onClick = onNextWeekObserver) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_keyboard_arrow_right),
                    contentDescription = null,
                    tint = contentColor,
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
    }

    // The system date picker is shown while the calendar icon selection is pending
    if (showDialog) {
        // Built and shown once when showDialog becomes true, and dismissed when it leaves the
        // composition. Both the date callback and the cancel listener reset the flag.
        DisposableEffect(Unit) {
            // The initial year, month and day come from the Calendar captured when the effect
            // started. Because the effect key is Unit, a dateMillis change while the dialog is
            // open does not update it.
            val dialog = DatePickerDialog(
                context,
                { _, yearSelected, monthOfYear, dayOfMonth ->
                    onDateSet(yearSelected, monthOfYear, dayOfMonth)
                    // The month passed on is zero-based, as DatePickerDialog reports it, so
                    // callers must not treat it as one-based.
                    showDialog = false
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Clearing the flag on cancel matters because otherwise the effect would stay
                // active, and the icon could not reopen the picker.
                setOnCancelListener { showDialog = false }
            }
            dialog.show()
            // This also closes the dialog when WeekPicker itself leaves the composition while the
            // picker is open.
            onDispose { dialog.dismiss() }
        }
    }
}
