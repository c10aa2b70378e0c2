/*
 * Submits the induction form's answers and posts to sendResult whether the repository call
 * succeeded.
 */
package questionnaires.induction.flows

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import data.Result
import livedata.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InductionFormSender(viewModel: InductionFormViewModel) {

    /**
     * Answers are collected from viewModel.form.pages when the sender is built, not when it is
     * invoked. Later edits are therefore not sent, and form must already be loaded.
     */
    private val inductionFormSubmit = InductionFormSubmit(
        viewModel = viewModel,
        answers = FormMapper.getResultInductionForm(viewModel.form.pages)
    )
    private val resultLiveData: LiveEvent<Boolean> = viewModel.sendResult

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            inductionFormSubmit()
        }.let { result ->
            resultLiveData.value = result is Result.Success
        }
    }

    private class InductionFormSubmit(
        private val viewModel: InductionFormViewModel,
        private val answers: ArrayList<FormMapper.FormResponse>
    ) {
        suspend operator fun invoke() =
            viewModel.inductionQuestionnaireRepository.sendInductionForm(answers)
    }
}
