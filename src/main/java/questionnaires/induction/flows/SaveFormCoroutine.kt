package questionnaires.induction.flows

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the form of the [viewModel] for [questionnaireId]: a completed form updates the
 * stored answers, any other form is saved as a new result.
 */
suspend fun SaveFormCoroutine(viewModel: QuestionnaireViewModel, questionnaireId: Int) {

    val sequence = withContext(Dispatchers.IO) {
        // Requires a loaded form; isCompleted picks updating the stored answers over creating a
        // new result.
        if (viewModel.form.isCompleted) {
            val resultNormalForm = FormMapper.getUpdateResultNormalForm(viewModel.form)
            viewModel.questionnaireRepository.updateResult(
                questionnaireId = questionnaireId,
                resultNormalForm = resultNormalForm,
                resultId = viewModel.questionnaireId
            )
        } else {
            val resultNormalForm = FormMapper.getResultNormalForm(viewModel.form)
            // A new result has no id yet, so 0 is sent.
            viewModel.questionnaireRepository.saveResult(
                questionnaireId = questionnaireId,
                resultNormalQuestionnaire = resultNormalForm,
                resultId = 0
            )
        }
    }
    // True only on Result.Success; every other outcome reports false.
    viewModel.saveState.value = sequence is Result.Success
}
