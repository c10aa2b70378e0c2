/*
 * Composable lazy-list item that shows the user's own programs from data in an expandable card.
 * The program whose id matches filter is passed as the achieved one. The card's expanded flag is
 * read from expandedState and written back through BooleanStateSetter2. Program clicks reach
 * onProgramSelected through ProgramSelectedAction.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData

internal class SelfAssignedProgramsContent(
    private val data: SelfAssignedListData,
    private val filter: String,
    private val isEnabled: Boolean,
    private val onProgramSelected: (String, Boolean, Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") private val flags: Int,
    private val expandedState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") private val flags2: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val title = stringResource(com.Zaltalin.TgApp.R.string.txt_programs)
        val items = data.myPrograms
        // Reading expandedState here makes this item recompose whenever the flag changes.
        val isExpanded = expandedState.value
        ExpandableRoutineCard(
            title = title,
            programs = items,
            achievedProgramId = filter,
            isEnabled = isEnabled,
            isExpanded = isExpanded,
            onExpanded = NoOpStringBooleanCallback,
            onProgramClick = remember(onProgramSelected) { ProgramSelectedAction(onProgramSelected) },
            onUpdateState = remember(expandedState) { BooleanStateSetter2(expandedState) }
        )
    }
}
