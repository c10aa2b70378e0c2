/*
 * Captures every argument of ExpandableRoutineCard at construction time and draws that card when
 * invoked as a composable. The query, items, hint and header and footer flags are passed through
 * unchanged. The two (String, Boolean) callbacks and the dismiss callback are forwarded as they
 * are, so the caller keeps control of all state changes.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

class SelfAssignedListScreenLambda(
    private val modifier: Modifier,
    private val query: String,
    private val items: List<SelfAssignedListItem>,
    private val hint: String,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val onItemToggle: (String, Boolean) -> Unit,
    private val onItemSelect: (String, Boolean) -> Unit,
    private val onDismiss: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The values drawn are fixed when this object is built, so new data requires a new
        // instance.
        ExpandableRoutineCard(
            modifier = modifier,
            query = query,
            items = items,
            hint = hint,
            showHeader = showHeader,
            showFooter = showFooter,
            onItemToggle = onItemToggle,
            onItemSelect = onItemSelect,
            onDismiss = onDismiss
        )
    }
}
