package questionnaires.induction.flows

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the form for [questionnaireId] into the [viewModel].
 * When [state] is true the stored answers are loaded as well, merged into the form
 * and the form is marked as completed.
 * The form, or null on failure, is sent through `formState`.
 */
suspend fun RequestQuestionnaireCoroutine(
    state: Boolean, viewModel: QuestionnaireViewModel, questionnaireId: Int
) {

    // Both repository calls run on IO; the results are published after returning to the caller's
    // context.
    val sequence = withContext(Dispatchers.IO) {
            viewModel.questionnaireRepository.getResult(questionnaireId)
    }

    // The normal flow of the coroutine
    if (sequence is Result.Success) {
        // A true state means the questionnaire was already answered, so the stored answers are
        // needed to fill and later update it.
        if (state) {
            val answersResult = withContext(Dispatchers.IO) {
                viewModel.questionnaireRepository.getAnswers(questionnaireId)
            }
            // If the answers fail, the form is not assigned and null is sent, even though the form
            // itself loaded.
            if (answersResult is Result.Success) {
                // Must be set here so SaveFormCoroutine can pass it as the result id to update.
                viewModel.questionnaireId = answersResult.value.id
                viewModel.form = FormMapper.addAnswers(sequence.value, answersResult.value)
                // Marks the form for the update path in SaveFormCoroutine instead of a new save.
                viewModel.form.isCompleted = state
                viewModel.formState.value = viewModel.form
            } else if (answersResult is Result.Failure) {
                viewModel.formState.value = null
            }
        } else {
            viewModel.form = sequence.value
            viewModel.formState.value = viewModel.form
        }
        // Error flow of the coroutine
    } else if (sequence is Result.Failure) {
        viewModel.formState.value = null
    }

}
