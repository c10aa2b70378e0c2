package questionnaires.induction.flows

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import livedata.LiveEvent
import com.zalnerix.preferences.BraveVanPreferences
import app.bravevan.repository.BraveVanRepository
import com.zalnerix.questionnaires.induction.repository.InductionQuestionnaireRepository
import settings.repository.CheckPropertyPermissionRepository

class InductionFormViewModel(
    val settingsRepository: SettingsRepository,
    val braveVanPreferences: BraveVanPreferences,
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
}
