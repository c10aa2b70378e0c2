package app.diary.legacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.facerecognition.FaceRecognitionRepository
import app.repository.CentersRepository
import app.repository.DietRepository
import app.repository.LoginRepository
import app.repository.NotificationPushRepository
import app.repository.SettingsRepository
import components.DiaryComponentController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import org.koin.core.component.KoinComponent
import storage.CacheStore

/**
 * The old diary feed (MainDiaryFragment): the member's settings reloaded on each visit, the cards
 * it shows (controllers) and the stores its checks read (pending push, face recognition, diet).
 */
class MainDiaryViewModel(
    val settingsRepository: SettingsRepository,
    val centerRepository: CentersRepository,
    val loginRepository: LoginRepository,
    val notificationRepository: NotificationPushRepository,
    val workoutResumeRepository: CacheStore,
    val bookingRepository: FaceRecognitionRepository,
    val dietRepository: DietRepository
) : ViewModel(), KoinComponent {

    /** The feed's cards, in the order shown; the fragment rebuilds them each time. */
    var controllers = ArrayList<DiaryComponentController>()

    /** Emits once the settings are reloaded (true when the server gave them). */
    val notificationsLiveData = LiveEvent<Boolean>()

    fun loadMainDiary() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { settingsRepository.loadSettings() }
            notificationsLiveData.value = result is data.Result.Success
        }
    }
}
