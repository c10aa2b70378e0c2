package app.calendar.viewmodel

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.BraroVia
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs class [activity] in the calendar ([id] -1 for a new entry) with the values of [serie];
 * loading reports true once the server took it, false on failure.
 */
suspend fun addActivityJob(
    id: Long,
    activity: Activity,
    serie: BraroVia?,
    viewModel: RegisterActivityInCalendarViewModel,
    observation: String
) = registerJob(id, activity.id, serie, viewModel, observation)

/** Logs [sport] in the calendar, as [addActivityJob] does for a class. */
suspend fun addSportJob(
    id: Long,
    sport: Sport,
    serie: BraroVia?,
    viewModel: RegisterActivityInCalendarViewModel,
    observation: String
) = registerJob(id, sport.id, serie, viewModel, observation)

private suspend fun registerJob(
    id: Long,
    idGroup: Int,
    serie: BraroVia?,
    viewModel: RegisterActivityInCalendarViewModel,
    observation: String
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.calendarRepository.registerNewActivityOrSport(
            ParamsRegisterNewActivityOrSport(
                idSport = id.toInt(),
                idGroup = idGroup,
                observation = observation,
                datePerformed = serie?.datePerformed.orEmpty(),
                duration = serie?.duration ?: 0,
                distance = serie?.distance ?: 0
            )
        )
    }
    viewModel.loading.postValue(result is Result.Success)
}
