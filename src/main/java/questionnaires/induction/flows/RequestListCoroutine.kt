/*
 * Loads the current user's questionnaire list on the IO dispatcher and publishes it to stateList,
 * newest completion first.
 */
package questionnaires.induction.flows

import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RequestListCoroutine(viewModel: SelectQuestionnairesViewModel) {

    // Both the user id lookup and the list fetch run inside this block, and the result is handled
    // after returning to the caller's context.
    val sequence = withContext(Dispatchers.IO) {
        val idUser = viewModel.loginRepository.getUserId()
        viewModel.questionnaireRepository.getList(idUser)
    }

    if (sequence is Result.Success) {
        val stateList: StateQuestionnaire = StateQuestionnaire()
        // Sorted by completion date, descending
        stateList.addAll(sequence.value.sortedWith(CompletedOnComparator().reversed()))
        viewModel.stateList.value = stateList

    } else if (sequence is Result.Failure) {
        // A failure still publishes an empty list, so observers get an event either way.
        viewModel.stateList.value = StateQuestionnaire()
    }
}
