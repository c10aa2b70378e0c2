package app.diet.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DietRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

class DietViewModel(val dietRepository: DietRepository, val settings: SettingsRepository, jointRepository: repository.JointRepository) :
    ViewModel() {

    /** The diet consent accepted (true) or refused by the server (false), from any diet screen. */
    val lopdAccepted = jointRepository.lopdAccepted

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * Raised instead of updating onMemberDietLoaded when the load or processed data asks for
     * consent.
     */
    val onLOPDSigned = LiveEvent<Boolean>()

    /** True when the day shown changes and its diet is to be read again. */
    val onMemberDietNewDay = LiveEvent<Boolean>()

    val onMemberDietLoaded = LiveEvent<DietViewData>()

    /**
     * First is whether validation passed, second is the intake value that was checked.
     */
    val onValidateIntakeSuccess = LiveEvent<Pair<Boolean, Int>>()

    /** First is the intake's row in the diet shown, second the intake as the server has it now. */
    val onIntakeResult = LiveEvent<Pair<Int, Intake>>()

    /** The diet shown, read again (its totals change as intakes are marked). */
    val onDietPositionChanged = LiveEvent<Diet>()

    /** What the diet screen lays itself out by: the page margins and the week's first day. */
    val sessionBridge = SessionBridge()

    class SessionBridge {
        val appConfig = AppConfig()

        /** firstWeekDay 7 starts the week on Sunday; the centers here start it on Monday. */
        fun getCompanyParameter() = CompanyParameter(firstWeekDay = 1)
    }

    class AppConfig {
        private val density get() = Resources.getSystem().displayMetrics.density

        /** The page's side margin, in pixels. */
        fun getHorizontalMargin(): Int = (16 * density).toInt()

        /** The page's top and bottom margin, in pixels. */
        fun getVerticalMargin(): Int = (8 * density).toInt()
    }

    data class CompanyParameter(val firstWeekDay: Int)

    /**
     * The toolbar's info button (hidden on this screen's bar): nothing in the diet screen observes
     * an info request; the day's observation has its own button.
     */
    fun showInfo() {
    }

    /** A diet day handed to the screen with its menu is shown as it is. */
    fun processDietViewData(data: DietViewData) {
        ProcessDietViewDataJob(data, this).run()
    }

    /** Reads the diet of [day] (yyyy-MM-dd) from the server. */
    fun getMemberDiet(day: String) {
        viewModelScope.launch {
            MemberDietDayLoader(this@DietViewModel, day, true, null).load()
        }
    }

    /** Marks intake [intakeId] of the training-day ([isWorkoutDiet]) or rest-day diet as taken. */
    fun validateIntake(intakeId: Int, isGourmetIntake: Boolean, isWorkoutDiet: Boolean) {
        viewModelScope.launch {
            ValidateIntakeJob(this@DietViewModel, intakeId, isGourmetIntake, isWorkoutDiet).run()
        }
    }

    /** After a validation, the intake of [day] and the diet of tab [dietPosition] as the server has them now. */
    fun updateIntakeState(intakeId: Int, day: String, dietPosition: Int) {
        refreshIntake(intakeId, day, dietPosition == 0)
    }

    /** Intake [intakeId] of the day shown, read again. */
    fun getIntake(intakeId: Int, isWorkoutDiet: Boolean) {
        refreshIntake(intakeId, dietRepository.menuDiet?.date ?: return, isWorkoutDiet)
    }

    private fun refreshIntake(intakeId: Int, day: String, isWorkoutDiet: Boolean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                dietRepository.getMemberDietDay(date = day, forceRefresh = true, dayIndex = null)
            }
            val menu = (result as? Result.Success)?.data?.menuDiet
            val diet = menu?.let { if (isWorkoutDiet) it.workoutDiet else it.restDiet }
            val index = diet?.intakes?.indexOfFirst { it.id == intakeId } ?: -1
            if (diet == null || index < 0) {
                onIntakeResult.value = null
                return@launch
            }
            onIntakeResult.value = Pair(index, diet.intakes[index])
            onDietPositionChanged.value = diet
        }
    }
}
