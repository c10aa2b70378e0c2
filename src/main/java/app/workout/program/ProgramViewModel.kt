/*
 * Drives one program event's screen: the event is read once when the view model is created, then
 * the member can validate it, cancel it with a reason, or edit it through a form. eventUiState
 * holds the loaded event, and screenUiState holds the loading, form, dialog, error and finished
 * flags. Every action takes the event from eventUiState, so nothing happens before a successful
 * read. A server call counts as done only when it returns Success carrying true.
 */
package app.workout.program

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.workout.form.ActivityForm
import app.workout.repository.WorkoutProgramsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.api.workout.programs.ProgramItemState
import com.zalnerix.common.entities.uimodel.programs.EventValidateConfig
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import data.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

/** The program's event as the cancel screen shows it, with the title of its kind. */
data class ProgramEvent(
    val item: ProgramItemDetailsDto,
    @StringRes val titleRes: Int?
)

/**
 * Starts as loading so progress shows before load() ends; a failed read leaves it not loading with
 * no event.
 */
data class ProgramEventUiState(
    val isLoading: Boolean = true,
    val event: ProgramEvent? = null
)

/** exercise is the event's form while it is edited (or substituted by another activity). */
data class ProgramScreenUiState(
    val isLoading: Boolean = false,
    val isFinished: Boolean = false,
    val exercise: ActivityForm? = null,
    val showCancelDialog: Boolean = false,
    val showActionError: Boolean = false,
    val showError: Boolean = false
)

/**
 * One event of the member's program (workoutCancelScreen): read from the workout server, then
 * validated, cancelled with a reason, or edited or substituted by the activity done instead. A
 * validated or cancelled event closes the screen.
 */
class ProgramViewModel(
    private val idProgram: String,
    private val data: WorkoutItemInProgram,
    private val workoutProgramsRepository: WorkoutProgramsRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val eventUiState = MutableStateFlow(ProgramEventUiState())
    /**
     * Every change goes through copy, so each step sets only its own flags and keeps the rest.
     */
    val screenUiState = MutableStateFlow(ProgramScreenUiState())

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // Position 0 is always passed. Any result other than Success ends loading with no
            // event and raises showError.
            when (val result = workoutProgramsRepository.getProgramEventDetail(0, data.id.orEmpty(), idProgram)) {
                is Result.Success -> eventUiState.value = ProgramEventUiState(false, ProgramEvent(result.data, R.string.txt_workout))
                else -> {
                    eventUiState.value = ProgramEventUiState(false)
                    screenUiState.value = screenUiState.value.copy(showError = true)
                }
            }
        }
    }

    /**
     * Null until the read succeeds; sendState, showForm and updateEvent return early on null, so
     * taps before then do nothing.
     */
    private val item: ProgramItemDetailsDto? get() = eventUiState.value.event?.item

    fun onClickCancel() {
        screenUiState.value = screenUiState.value.copy(showCancelDialog = true)
    }

    /**
     * Validating sends COMPLETED, validated true and no reason; cancelling sends CANCELED,
     * validated false and the reason's enum name.
     */
    fun onClickValidate() = sendState(ProgramItemState.COMPLETED, true, null)

    fun sendCancellationReason(reason: CancellationReasonWorkout) = sendState(ProgramItemState.CANCELED, false, reason)

    private fun sendState(state: ProgramItemState, validated: Boolean, reason: CancellationReasonWorkout?) {
        val event = item ?: return
        // Progress shows before the call starts, and both outcomes below clear it.
        screenUiState.value = screenUiState.value.copy(isLoading = true)
        viewModelScope.launch {
            val result = workoutProgramsRepository.setValidateEvent(
                idProgram, EventValidateConfig(event.id, state.id, validated, reason?.name)
            )
            // The copy is taken when the call ends, so flags changed meanwhile are kept; a Success
            // carrying false counts as a failure.
            screenUiState.value = if (result is Result.Success && result.data) {
                screenUiState.value.copy(isLoading = false, isFinished = true)
            } else {
                screenUiState.value.copy(isLoading = false, showActionError = true)
            }
        }
    }

    /** Editing keeps the event's kind; substituting it takes the activity done instead, with its distance. */
    fun onClickEditEvent() = showForm(hasDistance = item?.distance != null)

    /**
     * Substituting always shows the distance fields; editing shows them only when the event has a
     * distance.
     */
    fun onClickReplaceEvent() = showForm(hasDistance = true)

    private fun showForm(hasDistance: Boolean) {
        val event = item ?: return
        // A missing date starts the form at the current time.
        val start = Calendar.getInstance().apply { event.date?.let { timeInMillis = it } }
        // A missing duration counts as zero. The text is hh:mm:ss of the milliseconds: 5,400,000
        // gives "01:30:00", which updateEvent reads back to the same value.
        val duration = event.duration ?: 0L
        screenUiState.value = screenUiState.value.copy(
            exercise = ActivityForm(
                startDateTime = start,
                duration = duration,
                durationText = "%02d:%02d:%02d".format(duration / 3_600_000, duration / 60_000 % 60, duration / 1000 % 60),
                hasDistance = hasDistance,
                distance = event.distance,
                distanceText = event.distance?.toString().orEmpty(),
                distanceType = event.distanceType?.let { SportDistanceType.getType(it) }
            )
        )
    }

    /** The edited values are sent; the duration is read from its hh:mm:ss text. */
    fun updateEvent(form: ActivityForm) {
        val event = item ?: return
        // Parts that are not numbers count as 0, and the last part is seconds: "01:30:00" gives
        // ((1 × 60 + 30) × 60 + 0) × 1000 = 5,400,000 ms, and "30:00" gives 1,800,000.
        val parts = form.durationText.split(":").map { it.toLongOrNull() ?: 0L }
        val duration = parts.fold(0L) { total, part -> total * 60 + part } * 1000
        // Without distance fields the event's distance and type stay; with them a missing type
        // becomes meters.
        val updated = event.copy(
            date = form.startDateTime.timeInMillis,
            duration = duration,
            distance = if (form.hasDistance) form.distance else event.distance,
            distanceType = if (form.hasDistance) (form.distanceType ?: SportDistanceType.METERS).idSportDistanceType else event.distanceType
        )
        viewModelScope.launch {
            val result = workoutProgramsRepository.setUpdateEvent(idProgram, updated)
            // On success the edited copy replaces the event and keeps its title, so later actions
            // send the new values; the form stays open until hideDialogs.
            if (result is Result.Success && result.data) {
                eventUiState.value = ProgramEventUiState(false, eventUiState.value.event?.copy(item = updated))
            } else {
                screenUiState.value = screenUiState.value.copy(showActionError = true)
            }
        }
    }

    /**
     * isLoading and isFinished are left unchanged.
     */
    fun hideDialogs() {
        screenUiState.value = screenUiState.value.copy(
            exercise = null, showCancelDialog = false, showActionError = false, showError = false
        )
    }
}
