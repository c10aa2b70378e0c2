package app.workout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AddOrReplaceRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.BraroVia
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import data.Result
import kotlinx.coroutines.launch

/**
 * A class chosen for a routine session: added to the session, or taking the place of its
 * exercise, with the duration the member set ([BraroVia.duration]).
 */
class ActivityDetailViewModel(
    private val settingsRepository: SettingsRepository,
    private val addOrReplaceRepository: AddOrReplaceRepository,
    // The screen's arguments (a sport's details read the sport and its session from them)
    private val arguments: SavedStateHandle = SavedStateHandle()
) : ViewModel() {

    /** The screen's colours: the corporate colour for its progress, tabs and button; the button's label white on it. */
    inner class Colors {
        fun tintColor() = settingsRepository.selectedIndex.value
        fun buttonColor() = android.graphics.Color.WHITE
        fun colorValue() = tintColor()
    }

    /** The same colours and settings as the sport details name them. */
    inner class Configuration {
        val listener = Colors()
        val regionalConfig get() = settingsRepository.getUnitsConfig()
        val timeZoneData get() = settingsRepository.getTimeZone()
    }

    val configuration = Configuration()

    inner class EditConfig {
        val listener = Colors()
        fun regionalConfig() = settingsRepository.getUnitsConfig()
        fun timeZoneData() = settingsRepository.getTimeZone()
    }

    val editConfig = EditConfig()

    private val mutableSaveResult = MutableLiveData<Boolean?>()

    /** true once saved; false when the server refused it; null when it could not be reached. */
    val saveResult: LiveData<Boolean?> = mutableSaveResult

    fun addExercise(serie: BraroVia, basicData: AddOrReplaceBasicData, activity: Activity) = save {
        addOrReplaceRepository.addElements(basicData.idWorkoutHeader, listOf(element(serie, basicData, activity)))
    }

    fun changeActivity(serie: BraroVia, basicData: AddOrReplaceBasicData, activity: Activity) = save {
        addOrReplaceRepository.replace(basicData.idWorkoutHeader, ReplaceExercise(basicData.exercise?.idExerciseDetail ?: 0, element(serie, basicData, activity)))
    }

    /** The sport's details' result: the same as [saveResult]. */
    val finishEvent: LiveData<Boolean?> get() = saveResult

    /**
     * Adds the screen's sport (its newSport argument) to its session ([action] 0), or puts it in
     * the place of [replaceSerieSport]'s exercise, with the duration and distance the member set.
     */
    fun onAddSportSession(braroVia: BraroVia, replaceSerieSport: AddOrReplaceBasicData?, action: Int) {
        val sport = arguments.get<Sport>("newSport") ?: return
        val basicData = replaceSerieSport ?: arguments.get<AddOrReplaceBasicData>("basicData") ?: return
        val element = AddExercise(13, sport.id, sport.name, basicData.numberWeek, basicData.numberDay, braroVia.duration, braroVia.distance)
        save {
            if (replaceSerieSport == null) addOrReplaceRepository.addElements(basicData.idWorkoutHeader, listOf(element))
            else addOrReplaceRepository.replace(basicData.idWorkoutHeader, ReplaceExercise(basicData.exercise?.idExerciseDetail ?: 0, element))
        }
    }

    private fun element(serie: BraroVia, basicData: AddOrReplaceBasicData, activity: Activity) =
        AddExercise(0, activity.id, activity.name, basicData.numberWeek, basicData.numberDay, serie.duration, serie.distance)

    private fun save(call: suspend () -> Result<*>) {
        viewModelScope.launch {
            mutableSaveResult.value = when (val result = call()) {
                is Result.Success -> true
                is Result.Failure -> if (result.error != null) false else null
            }
        }
    }
}
