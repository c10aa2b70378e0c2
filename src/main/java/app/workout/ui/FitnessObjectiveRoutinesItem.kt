/*
 * Renders one lazy-list entry for a group of self-assigned routines keyed by a fitness objective.
 * When composition cannot skip, it takes the objective's name and the routine list from the map
 * entry. It then remembers a RoutineSelectedCallback wrapping onItemClick and passes both,
 * together with the shared title, to SelfAssignedSection.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class FitnessObjectiveRoutinesItem(
    private val routineGroup: Map.Entry<FitnessObjective, ArrayList<SelfAssignedRoutine>>,
    private val title: String,
    private val onItemClick: Function1<Int, Unit>,
    flags: Int,
    private val changedFlags: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Nothing changed since the last composition: skip this group
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val name = routineGroup.key.name
            val routines = routineGroup.value
            // Keep the click callback across recompositions until onItemClick changes
            p2.startReplaceableGroup(1157296644)
            val callback = onItemClick
            // changed compares the callback with the value recorded at this slot. A new
            // onItemClick instance forces a fresh wrapper; otherwise the remembered wrapper is
            // reused across recompositions.
            val changed = p2.changed(callback)
            var remembered = p2.rememberedValue()
            // Composer.Empty means nothing has been remembered at this slot yet, as on the first
            // composition.
            if (changed || remembered === Composer.Empty) {
                remembered = RoutineSelectedCallback(callback)
                p2.updateRememberedValue(remembered)
            }
            p2.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            SelfAssignedSection(
                name,
                title,
                routines,
                remembered as Function1<Int, Unit>,
                p2,
                changedFlags shr 15 and 0x70 or 0x200
            )
        }
    }

}
