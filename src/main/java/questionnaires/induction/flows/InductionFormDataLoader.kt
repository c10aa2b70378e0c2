/*
 * Loads the induction questionnaire form on the IO dispatcher. On success it stores the form in
 * the view model and then publishes it to formResult. On failure it publishes null and leaves form
 * unset.
 */
package questionnaires.induction.flows

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InductionFormDataLoader(private val viewModel: InductionFormViewModel) {

    private val inductionFormDataFetch = InductionFormDataFetch(viewModel)
    private val resultLiveData = viewModel.formResult

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            inductionFormDataFetch()
        }.let { result ->
            when (result) {
                is Result.Success -> {
                    // Assigned before the event fires because form is lateinit, and the receiver
                    // and sender read viewModel.form.
                    viewModel.form = result.data

                    resultLiveData.value = result.data
                }

                is Result.Failure -> {
                    resultLiveData.value = null
                }
            }
        }
    }

    private class InductionFormDataFetch(private val viewModel: InductionFormViewModel) {
        suspend operator fun invoke() = viewModel.inductionQuestionnaireRepository.getInductionForm()
    }
}
