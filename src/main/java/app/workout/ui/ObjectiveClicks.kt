package app.workout.ui

import livedata.SportType

/**
 * Binds STRENGTH so the (SportType) callback works as a no-argument action.
 */
class StrengthObjectiveClick(
    val onTypeSelected: (SportType) -> Unit,
) : () -> Unit {
    override fun invoke() = onTypeSelected(SportType.STRENGTH)
}

/**
 * Binds MOVILITY so the (SportType) callback works as a no-argument action.
 */
class MobilityObjectiveClick(
    val onTypeSelected: (SportType) -> Unit,
) : () -> Unit {
    override fun invoke() = onTypeSelected(SportType.MOVILITY)
}
