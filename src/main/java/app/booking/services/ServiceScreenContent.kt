/*
 * Adds the detail screen's lazy-list entries in a fixed order: service name with its booking
 * callback, header, details, an optional task description and a 24dp bottom spacer. The
 * description entry is added only when its text is non-blank, checked against scheduleState.value
 * at the time the list content is built.
 */
package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.booking.nav.NavDetailsServicesActivityArgs
import app.services.viewmodel.DetailsServiceViewModel
import app.services.viewmodel.UiState

fun LazyListScope.ServiceScreenContent(
    staffItem: NavDetailsServicesActivityArgs,
    onBookClick: () -> Unit,
    scheduleState: State<UiState>,
    sessionInfo: DetailsServiceViewModel,
    accentColor: Color
) {
    item {
        // ServiceNameItem's result is invoked with this item scope to emit its content.
        ServiceNameItem(staffItem, onBookClick).invoke(this)
    }

    item {
        TrainerHeader(staffItem, scheduleState)
    }

    item {
        ServiceDetailsItem(sessionInfo, scheduleState)
    }

    scheduleState.value.externalActivityData?.task?.description.orEmpty()
        .takeIf { description -> description.isNotBlank() }?.let {
            item {
                TaskDescriptionItem(accentColor, scheduleState)
            }
        }

    item {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
