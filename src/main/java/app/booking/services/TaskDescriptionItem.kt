/*
 * Shows the activity's task description below a 24dp gap, using the accent color for
 * TaskDescriptionText.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.services.viewmodel.UiState

@Composable
fun LazyItemScope.TaskDescriptionItem(
    accentColor: Color,
    scheduleState: State<UiState>
) {
    Spacer(modifier = Modifier.height(24.dp))
    // The description is read again from state here, and missing data gives an empty string, even
    // though ServiceScreenContent adds this item only for non-blank text.
    val description = scheduleState.value.externalActivityData?.task?.description.orEmpty()
    // background comes before padding, so the white fill also covers the 16dp side padding.
    TaskDescriptionText(
        plainText = description,
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .padding(horizontal = 16.dp),
        accentColor = accentColor
    )
}
