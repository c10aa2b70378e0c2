/*
 * Adapts a sport-selection callback into a no-argument action that picks swimming.
 */
package app.workout.ui

import livedata.SportType

class SwimmingSelectAction(
    val onSportSelected: (SportType) -> Unit,
) : () -> Unit {
    override fun invoke() = onSportSelected(SportType.SWIMMING)
}
