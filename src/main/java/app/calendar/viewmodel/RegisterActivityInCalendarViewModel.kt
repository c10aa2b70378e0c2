/*
 * Saves workout log entries to the calendar from the UI. Each public method starts a coroutine in
 * viewModelScope, so pending work is cancelled when the view model is cleared. Results come back
 * through one-shot LiveEvent fields rather than return values. New entries go through
 * addActivityJob or addSportJob, while edits build ParamsRegisterNewActivityOrSport and call the
 * calendar repository on the IO dispatcher. uploadLoggedActivity chooses the path from the
 * ActivityLog arguments.
 */
package app.calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CalendarRepository
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.BraroVia
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import livedata.LiveEvent
import app.repository.SettingsRepository
import calendarargs.ActivityLog

class RegisterActivityInCalendarViewModel(
    val settingsRepository: SettingsRepository,
    val calendarRepository: CalendarRepository,
) : ViewModel() {
    /**
     * One-shot signals for the screen; the add jobs receive this view model, so they can reach
     * these fields too.
     */
    val loading = LiveEvent<Boolean>()
    val sportUpdated = LiveEvent<Boolean>()
    val errorMessage = LiveEvent<String>()

    /** The colours the list screens tint their spinner and button with (the corporate colour). */
    val uiState = MutableStateFlow(
        RegisterUiState(settingsRepository.selectedIndex.value, settingsRepository.selectedIndex.value)
    ).asStateFlow()

    data class RegisterUiState(val progressValue: Int, val buttonColor: Int)

    /**
     * id defaults to -1 and is passed to addActivityJob together with the activity, the optional
     * series, the note and this view model.
     */
    fun addActivity(
        activity: Activity,
        serie: BraroVia? = null,
        observation: String = "",
        id: Long = -1
    ) {
        viewModelScope.launch {
            addActivityJob(id, activity, serie, this@RegisterActivityInCalendarViewModel, observation)
        }
    }

    /**
     * Mirrors addActivity for a sport, handing the same arguments to addSportJob.
     */
    fun addSport(
        sport: Sport,
        serie: BraroVia? = null,
        observation: String = "",
        id: Long = -1
    ) {
        viewModelScope.launch {
            addSportJob(id, sport, serie, this@RegisterActivityInCalendarViewModel, observation)
        }
    }

    fun updateSport(
        exercise: Exercise,
        serie: BraroVia,
        observation: String,
    ) {
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, keeping network or disk work off the
            // main thread; the coroutine resumes afterwards to post the outcome.
            val sport = withContext(Dispatchers.IO) {
                val params = ParamsRegisterNewActivityOrSport(
                    idSport = exercise.idExerciseDetail,
                    idGroup = exercise.idSport,
                    observation = observation,
                    datePerformed = serie.datePerformed,
                    duration = serie.duration,
                    distance = serie.distance,
                )
                calendarRepository.registerNewActivityOrSport(params)
            }
            // Posts true only for Result.Success; any other result posts false, so observers see a
            // value either way.
            sportUpdated.postValue(sport is Result.Success)
        }
    }

    /** Logs a new class (or a sport, subFilterId 13) of the details screen; loading reports it. */
    fun uploadLoggedActivity(args: ActivityLog, serie: BraroVia, observation: String) {
        val sport = args.sport
        val activity = args.activity
        // Branch order matters: with subFilterId 13 and both sport and activity set, the entry is
        // saved as a sport; with 13 but no sport, it falls through to the activity branch.
        when {
            args.subFilterId == 13 && sport != null -> addSport(sport, serie, observation)
            activity != null -> addActivity(activity, serie, observation)
            else -> loading.postValue(false)
        }
    }

    /** A logged class is saved as a sport is, by its logged exercise. */
    fun updateActivity(exercise: Exercise, serie: BraroVia, observation: String) =
        updateSport(exercise, serie, observation)

    /** A machine exercise's log (its note) is saved as a sport's is. */
    fun updateMachine(exercise: Exercise, serie: BraroVia, observation: String) =
        updateSport(exercise, serie, observation)
}
