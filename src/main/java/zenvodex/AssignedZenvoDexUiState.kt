/*
 * Holds the assigned-program screen's state as one immutable value: optional ZenvoDex data plus
 * four flags, all false by default.
 */
package zenvodex

import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex

data class AssignedZenvoDexUiState(
    val currentData: ZenvoDex? = null,
    val loading: Boolean = false,
    val finalizeProgram: Boolean = false,
    val showError: Boolean = false,
    val showValidateAllEvents: Boolean = false,
)
