package repository

import app.repository.DietRepository
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import data.Result
import livedata.LiveEvent
import java.time.LocalDate

/**
 * The diet consent shared by the diet screens: accepting it tells every screen that listens
 * (lopdAccepted, true once the server has it, false when it refused).
 */
class JointRepository(private val dietRepository: DietRepository) {

    val lopdAccepted = LiveEvent<Boolean>()

    suspend fun acceptDietLopd() {
        lopdAccepted.postValue(dietRepository.acceptLopd() is Result.Success)
    }

    /** Today's diet as the diet tile reads it: its error code (0 with a diet), or null offline. */
    suspend fun getDietToday(): DietTodayData? {
        val today = LocalDate.now()
        val day = DietTodayData(dietDay = today.dayOfWeek.value - 1, dietPosition = today.dayOfWeek.name)
        return when (val result = dietRepository.getMemberDietDay(today.toString(), true, null)) {
            is Result.Success -> day
            is Result.Failure -> (result.error as? ErrorData)?.let { day.copy(codeError = it.code) }
        }
    }
}
