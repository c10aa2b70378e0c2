/*
 * Renders one program week per lazy-list item: invoke looks up the week at the given index and
 * passes it to WeekInProgramContent with 16 dp horizontal and 8 dp vertical padding. The stored
 * time zone, label and three selection callbacks go along with it, and the LazyItemScope argument
 * is not used.
 */
package app.workout.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.workout.WeekInProgramContent
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexWeeks

class WorkoutWeekItemsLambda(
    private val weeks: List<ZenvoDexWeeks>,
    private val timeZone: TimeZoneData,
    private val label: String,
    private val onWeekSelected: Function1<ZenvoDexWeeks, Unit>,
    private val onDaySelected: Function1<WorkoutItemInProgram, Unit>,
    private val onExerciseSelected: Function1<WorkoutItemInProgram.WorkoutInProgram, Unit>
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // An index outside weeks throws IndexOutOfBoundsException, so the caller's item count must
        // not exceed weeks.size.
        val week = weeks[index]
        WeekInProgramContent(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            week,
            timeZone,
            label,
            onWeekSelected,
            onDaySelected,
            onExerciseSelected
        )
    }
}
