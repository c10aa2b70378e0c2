package app.training.viewmodel

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RoutineRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import data.Result
import kotlinx.coroutines.launch

/**
 * Taking a routine template: the member is asked to confirm (confirmDialog), then the template
 * becomes their routine (completionState tells whether it did).
 */
class WorkoutViewModel(
    context: Context,
    private val settingsRepository: SettingsRepository,
    private val routineRepository: RoutineRepository
) : ViewModel() {

    /** The colours of the routine screens' button (title: its background, state: its text) and the image shown when a routine has none. */
    data class RoutineInfo(val title: Int, val state: Int, val defaultImageUrl: String)

    /** The app's colours and theme name, for a template session's exercise list. */
    data class ThemeConfig(val primaryColor: Int, val secondaryColor: Int, val themeCode: String)

    data class State(
        val routineInfo: RoutineInfo,
        val themeConfig: ThemeConfig,
        val regionalConfig: RegionalConfigurationDataSettings,
        val timeZone: TimeZoneData
    )

    val state = State(
        RoutineInfo(
            title = settingsRepository.colorInfo.primaryColor,
            state = ContextCompat.getColor(context, R.color.white),
            defaultImageUrl = ""
        ),
        settingsRepository.theme.let { ThemeConfig(it.primaryColor(), it.secondaryColor(), it.label()) },
        settingsRepository.getUnitsConfig(),
        settingsRepository.getTimeZone()
    )

    private val mutableConfirmDialog = MutableLiveData<Boolean>()
    val confirmDialog: LiveData<Boolean> = mutableConfirmDialog

    private val mutableCompletionState = MutableLiveData<Boolean>()
    val completionState: LiveData<Boolean> = mutableCompletionState

    /** Asks the member to confirm taking the routine on screen. */
    fun completeRoutineObsaLin() {
        mutableConfirmDialog.value = true
    }

    /** Takes routine template [idWorkoutHeader] as the member's routine. */
    fun loadSessions(idWorkoutHeader: Int) {
        viewModelScope.launch {
            mutableCompletionState.value = routineRepository.assignRoutine(idWorkoutHeader) is Result.Success
        }
    }
}
