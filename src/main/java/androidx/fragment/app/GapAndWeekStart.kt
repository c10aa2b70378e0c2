package androidx.fragment.app

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Calendar

/**
 * The app's own helpers: the gap between blocks of a dialog or screen, and the first day of the
 * week as a Calendar day.
 */
object GapAndWeekStart {

    /** The gap left by a Spacer between blocks. */
    fun blockGap(): Modifier = Modifier.height(16.dp)

    /** The week start the app passes around (2 = Sunday, else Monday) as a Calendar day. */
    fun calendarWeekStart(firstDayOfWeek: Int): Int = if (firstDayOfWeek == 2) Calendar.SUNDAY else Calendar.MONDAY
}
