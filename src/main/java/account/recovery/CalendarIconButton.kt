/*
 * Draws the calendar icon with no content description; tapping it sets the caller's boolean state
 * to true, and nothing here sets it back to false.
 */
package account.recovery

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.Zaltalin.TgApp.R

@Composable
internal fun CalendarIconButton(state: MutableState<Boolean>) {
    Icon(painter = painterResource(id = R.drawable.ic_calendar),
        contentDescription = null,
        modifier = Modifier.clickable { state.value = true })
}
