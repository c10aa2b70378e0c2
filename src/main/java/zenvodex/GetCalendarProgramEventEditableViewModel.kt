/*
 * Loads one program event for editing and publishes it as a StateFlow.
 * getCalendarProgramEventEditable fetches the event detail on the IO dispatcher, then replaces the
 * whole state: on Result.Success it holds the mapped WorkoutItemInProgram, otherwise no data with
 * error set. The mutable flow stays private, so only this class writes state.
 */
package zenvodex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customapp.CustomAppRepository
import app.workout.repository.WorkoutProgramsRepository
import com.zalnerix.common.entities.api.workout.programs.toWorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetCalendarProgramEventEditableViewModel(
    val workoutProgramsRepository: WorkoutProgramsRepository,
    val customAppRepository: CustomAppRepository
) : ViewModel() {
    /**
     * Nothing here sets loading to true, so the state stays at these defaults until a response
     * arrives.
     */
    private val uiState = MutableStateFlow(GetCalendarProgramEventEditableState())
    val state = uiState.asStateFlow()

    /**
     * weekDay is sent as the position. Each call launches its own fetch, and whichever finishes
     * last overwrites the state.
     */
    fun getCalendarProgramEventEditable(
        itemId: String,
        programId: String,
        weekDay: Int,
    ) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {
                workoutProgramsRepository.getProgramEventDetail(
                    position = weekDay,
                    eventId = itemId,
                    programId = programId
                )
            }) {
                is Result.Success -> {
                    uiState.value = GetCalendarProgramEventEditableState(
                        loading = false,
                        data = response.data.toWorkoutItemInProgram(),
                        error = false
                    )
                }

                else -> {
                    // Any non-success result lands here, and earlier loaded data is dropped rather
                    // than kept.
                    uiState.value = GetCalendarProgramEventEditableState(
                        loading = false,
                        data = null,
                        error = true
                    )
                }
            }
        }
    }

    data class GetCalendarProgramEventEditableState(
        val loading: Boolean = false,
        val data: WorkoutItemInProgram? = null,
        val error: Boolean = false
    )
}
