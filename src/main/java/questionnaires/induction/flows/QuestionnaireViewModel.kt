package questionnaires.induction.flows

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import livedata.LiveEvent
import questionnaires.repository.QuestionnaireRepository

/**
 * Holds the state shared by RequestQuestionnaireCoroutine and SaveFormCoroutine, which read and
 * write its public members directly.
 */
class QuestionnaireViewModel(
    val questionnaireRepository: QuestionnaireRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Id of the stored answers, used as result id when updating a completed form.
     */
    var questionnaireId: Int = 0
    /**
     * Only set by RequestQuestionnaireCoroutine on success; reading it earlier, as
     * SaveFormCoroutine does, throws UninitializedPropertyAccessException.
     */
    lateinit var form: FormMapper.CompleteForm

    /**
     * Send information as a [LiveEvent] with the loaded form, or null when loading fails.
     */
    val formState: LiveEvent<FormMapper.CompleteForm> = LiveEvent()

    val loadingState: LiveEvent<Boolean> = LiveEvent()

    /**
     * Send information as a [LiveEvent] when saving one questionnaire.
     */
    val saveState: LiveEvent<Boolean> = LiveEvent()

    /**
     * Lazily created [QuestionsFormReceiver] bound to this view model.
     */
    val adapter: Lazy<QuestionsFormReceiver> = lazy { QuestionsFormReceiver(this) }

}
