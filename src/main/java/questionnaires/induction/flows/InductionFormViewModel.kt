package questionnaires.induction.flows

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import livedata.LiveEvent
import preferences.InductionAssistantPreferences
import app.bravevan.repository.BraveVanRepository
import com.zalnerix.questionnaires.induction.repository.InductionQuestionnaireRepository
import settings.repository.CheckPropertyPermissionRepository

class InductionFormViewModel(
    val settingsRepository: SettingsRepository,
    val braveVanPreferences: InductionAssistantPreferences,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val inductionQuestionnaireRepository: InductionQuestionnaireRepository,
    val braveVanRepository: BraveVanRepository
) : ViewModel() {

    val formResult = LiveEvent<FormMapper.CompleteForm?>()
    /**
     * Set only by InductionFormDataLoader on success; the receivers and InductionFormSender read
     * it and throw if it was never set.
     */
    lateinit var form: FormMapper.CompleteForm
    val questionsValidity = MutableLiveData<Boolean>()

    /**
     * Lazy, so the receiver is only built when first requested.
     */
    val receiver = lazy { InductionFormReceiver(this) }
    /**
     * Shared by InductionFormSender and CancelAssistantAction; the cancel path always posts false.
     */
    val sendResult = LiveEvent<Boolean>()
    val onBoardingTasks = LiveEvent<OnBoardingTaskList?>()

    /** Loads the center's induction form into [formResult] (null when there is none). */
    suspend fun inductionFormDataLoader() = InductionFormDataLoader(this)()

    /** Sends the answers given on the form's pages; [sendResult] tells whether the server took them. */
    fun saveInductionFormAnswers() {
        viewModelScope.launch { InductionFormSender(this@InductionFormViewModel)() }
    }

    /** Loads the assistant's onboarding tasks into [onBoardingTasks]. */
    suspend fun braveVanCoroutine() = BraveVanActionsLoader(this)()
}
