package app.workout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AddOrReplaceRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.series.BraroVia
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import data.Result
import kotlinx.coroutines.launch

/**
 * A class chosen for a routine session: added to the session, or taking the place of its
 * exercise, with the duration the member set ([BraroVia.durationSeconds]).
 */
class ActivityDetailViewModel(
    private val settingsRepository: SettingsRepository,
    private val addOrReplaceRepository: AddOrReplaceRepository
) : ViewModel() {

    /** The screen's colours: the corporate colour for its progress, tabs and button. */
    inner class Colors {
        fun tintColor() = settingsRepository.selectedIndex.value
        fun buttonColor() = settingsRepository.selectedIndex.value
    }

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

    private fun element(serie: BraroVia, basicData: AddOrReplaceBasicData, activity: Activity) =
        AddExercise(0, activity.id, activity.name, basicData.numberWeek, basicData.numberDay, serie.durationSeconds, serie.distance)

    private fun save(call: suspend () -> Result<*>) {
        viewModelScope.launch {
            mutableSaveResult.value = when (val result = call()) {
                is Result.Success -> true
                is Result.Failure -> if (result.error != null) false else null
            }
        }
    }
}
