/*
 * Super set edit dialog state, hidden by default with orderToEdit -1 and zero counts.
 */
package app.workout.edit

data class EditSuperSetConfig(
    val showDialog: Boolean = false,
    val orderToEdit: Int = -1,
    val name: String? = null,
    val numLaps: Int = 0,
    val restTime: Int = 0
)
