/*
 * Stores every argument that BookingDetailsContent needs and, when invoked as a composable,
 * forwards them in the order they are declared. The values are fixed at construction, so drawing
 * with new data means building a new wrapper. The retry, selection, count, name, close, book,
 * cancel, help and profile callbacks are passed through without being called here.
 */
package booking.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.uimodel.booking.Schedule
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceNumberedMap
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

// Re-invokes the booking details content with the values it was first called with
class ScheduleDetailWrapper(
    private val onBack: () -> Unit,
    private val showFloorPlan: Boolean,
    private val sessionStart: Color,
    private val sessionEnd: Color,
    private val schedule: Schedule,
    private val isSelectable: Boolean,
    private val isStreamingEnabled: Boolean,
    private val placeMap: BookingPlaceMap?,
    private val numberedMap: BookingPlaceNumberedMap,
    private val assistants: List<MemberPublicProfile>,
    private val onRetry: () -> Unit,
    private val onAssistantSelect: (Int) -> Unit,
    private val onAssistantCountChange: (Int) -> Unit,
    private val onNameChange: (String) -> Unit,
    private val onCloseAction: () -> Unit,
    private val onBookAction: () -> Unit,
    private val onCancelAction: () -> Unit,
    private val onHelpAction: () -> Unit,
    private val onProfileClick: (MemberPublicProfile) -> Unit
) {
    /**
     * Arguments are positional, so reordering these fields or BookingDetailsContent's parameters
     * can silently swap values of the same type, such as the two colours, the three Boolean flags,
     * the two (Int) -> Unit callbacks or the () -> Unit actions.
     */
    @Composable
    operator fun invoke() {
        BookingDetailsContent(
            onBack,
            showFloorPlan,
            sessionStart,
            sessionEnd,
            schedule,
            isSelectable,
            isStreamingEnabled,
            placeMap,
            numberedMap,
            assistants,
            onRetry,
            onAssistantSelect,
            onAssistantCountChange,
            onNameChange,
            onCloseAction,
            onBookAction,
            onCancelAction,
            onHelpAction,
            onProfileClick
        )
    }
}
