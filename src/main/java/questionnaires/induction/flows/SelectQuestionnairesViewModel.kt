/*
 * Holds the repositories used to fetch the user's questionnaires and the LiveEvent that publishes
 * the sorted list.
 */
package questionnaires.induction.flows

import androidx.lifecycle.ViewModel
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import livedata.LiveEvent
import questionnaires.repository.QuestionnaireRepository

class SelectQuestionnairesViewModel(
    val loginRepository: LoginRepository,
    val questionnaireRepository: QuestionnaireRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Send information as a [LiveEvent] for all questionnaires to be rendered.
     */
    val stateList: LiveEvent<StateQuestionnaire> = LiveEvent()

    /**
     * Suspends until stateList is set; it launches no coroutine itself, so callers must call it
     * from one.
     */
    suspend fun requestQuestionnaires() = RequestListCoroutine(this)

}
