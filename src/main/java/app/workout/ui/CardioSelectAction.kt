/*
 * Adapts a sport-selection callback into a no-argument action that picks cardio.
 */
package app.workout.ui

import livedata.SportType

class CardioSelectAction(
    val onCardioSelected: (SportType) -> Unit,
) : () -> Unit {
    override fun invoke() = onCardioSelected(SportType.CARDIO)
}
