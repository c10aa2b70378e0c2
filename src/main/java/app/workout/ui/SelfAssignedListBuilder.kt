/*
 * Lazy-list item content that shows the self-assigned workout list under a localized header and
 * the given title. A WorkoutSelectHandler wrapping onSelect is kept in the composition. It is
 * rebuilt only when onSelect changes, so a recomposition with the same callback reuses the stored
 * handler. The constructor's changed value is not used.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

class SelfAssignedListBuilder(
    private val title: String,
    private val data: SelfAssignedListData,
    private val onSelect: (String, Boolean?, Boolean) -> Unit,
    changed: Int,
    private val flags: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, composer: Composer, changed: Int) {
        val header = ax.b_2.R(R.string.txt_workout, composer)
        // remember(onSelect) { WorkoutSelectHandler(onSelect) }
        composer.startReplaceableGroup(1157296644)
        val onSelectChanged = composer.changed(onSelect)
        var selectHandler = composer.rememberedValue()
        // Composer.Empty means nothing is remembered yet, which is the case on the first
        // composition.
        if (onSelectChanged || selectHandler == Composer.Empty) {
            selectHandler = WorkoutSelectHandler(onSelect)
            composer.updateRememberedValue(selectHandler)
        }
        composer.endReplaceableGroup()
        // The cast holds because this group only ever stores a WorkoutSelectHandler.
        SelfAssignedScreen.WorkoutList(
            header,
            title,
            data.workouts,
            selectHandler as (SelfAssignedListItem) -> Unit,
            composer,
            flags shr 15 and 0x70 or 0x200
        )
    }
}
