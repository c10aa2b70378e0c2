package questionnaires.induction.flows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
    val settingsRepository: SettingsRepository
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

    /** The questionnaire's answers can be picked and changed on the form's pages. */
    val formOption: Boolean = true

    /** The questionnaire shown, whose answers are saved. */
    private var idQuestionnaire: Int = 0

    suspend fun requestQuestionnaire(state: Boolean, questionnaireId: Int) {
        idQuestionnaire = questionnaireId
        RequestQuestionnaireCoroutine(state, this, questionnaireId)
    }

    fun saveQuestionnaire() {
        viewModelScope.launch { SaveFormCoroutine(this@QuestionnaireViewModel, idQuestionnaire) }
    }

}
