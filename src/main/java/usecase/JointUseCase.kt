package usecase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import kotlinx.coroutines.launch
import livedata.LiveEvent
import repository.JointRepository

/**
 * The diet's data-protection consent: accepting it on the server, then today's diet state (its
 * error code chooses the next screen).
 */
class JointUseCase(
    private val jointRepository: JointRepository,
    val appSettings: SettingsRepository
) : ViewModel() {

    /** Today's diet state; null when the server could not be asked. */
    val dietData = LiveEvent<DietTodayData?>()

    fun acceptLopd() {
        viewModelScope.launch { jointRepository.acceptDietLopd() }
    }

    fun getData() {
        viewModelScope.launch { dietData.postValue(jointRepository.getDietToday()) }
    }
}
