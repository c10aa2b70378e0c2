package app.workout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SeriesRepository
import com.zalnerix.common.entities.api.training.series.BraroVia
import com.zalnerix.common.entities.api.training.series.BraroViaData
import data.Result
import kotlinx.coroutines.launch
import series.SerieAction

/**
 * The series editor of one exercise: loads its series and saves each change on the server. An
 * add, edit or delete answers on [serieEditEvent] with the serie as saved, or null when the
 * server refused it; a failed load or save of the rest answers false on [finishEvent].
 */
class WorkoutDetailsViewModel(val repository: SeriesRepository) : ViewModel() {

    val finishEvent = MutableLiveData<Boolean>()
    val seriesData = MutableLiveData<BraroViaData>()
    val observationData = MutableLiveData<String>()
    val serieEditEvent = MutableLiveData<Pair<SerieAction, BraroVia?>>()
    val selectedExecution = MutableLiveData<Int>()

    /** True while the editor shows the series of a past session, built from the history. */
    var loadedFromHistory = false

    fun loadEmptySeries(idWorkoutHeader: Int, idExerciseDetail: Int) {
        viewModelScope.launch {
            when (val result = repository.getSeries(idWorkoutHeader, idExerciseDetail)) {
                is Result.Success -> seriesData.value = result.data
                is Result.Failure -> finishEvent.value = false
            }
        }
    }

    /** Saves the values of [serie]. */
    fun braroVia(idWorkoutHeader: Int, idExerciseDetail: Int, serie: BraroVia) {
        viewModelScope.launch {
            val result = repository.editSerie(idWorkoutHeader, idExerciseDetail, serie)
            serieEditEvent.value = SerieAction.SERIE_EDITED to (result as? Result.Success)?.data?.firstOrNull()
        }
    }

    /** Adds [serie] after the last one. */
    fun moveSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: BraroVia) {
        viewModelScope.launch {
            val result = repository.addSerie(idWorkoutHeader, idExerciseDetail, serie)
            serieEditEvent.value = SerieAction.SERIE_ADDED to (result as? Result.Success)?.data?.firstOrNull()
        }
    }

    fun removeSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: BraroVia) {
        viewModelScope.launch {
            val result = repository.deleteSerie(idWorkoutHeader, idExerciseDetail, serie)
            serieEditEvent.value = SerieAction.SERIE_DELETED to serie.takeIf { result is Result.Success }
        }
    }

    /** Saves the member's observation about the exercise's series. */
    fun changeLabel(text: String, idWorkoutHeader: Int, idExerciseDetail: Int) {
        viewModelScope.launch {
            when (repository.saveObservation(idWorkoutHeader, idExerciseDetail, text)) {
                is Result.Success -> observationData.value = text
                is Result.Failure -> finishEvent.value = false
            }
        }
    }

    /** Saves the execution [idExecution] chosen for the exercise. */
    fun changeCount(idExecution: Int, idWorkoutHeader: Int, idExerciseDetail: Int) {
        viewModelScope.launch {
            when (repository.saveExecution(idWorkoutHeader, idExerciseDetail, idExecution)) {
                is Result.Success -> selectedExecution.value = idExecution
                is Result.Failure -> finishEvent.value = false
            }
        }
    }
}
