/*
 * Calls checkAssistantConfig(false) on the IO dispatcher. Afterwards it posts false to sendResult,
 * the same event that InductionFormSender uses.
 */
package questionnaires.induction.flows

import livedata.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelAssistantAction(
    viewModel: InductionFormViewModel
) {

    private val cancelPermissionCheck: CancelAssistantPermissionCheck =
        CancelAssistantPermissionCheck(viewModel)
    private val resultLiveData: LiveEvent<Boolean> = viewModel.sendResult

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            cancelPermissionCheck()
        }.let {
            // Posts false whatever the check returned. Observers of sendResult therefore see the
            // same false here as after a failed form send.
            resultLiveData.value = false
        }
    }

    private class CancelAssistantPermissionCheck(
        private val viewModel: InductionFormViewModel
    ) {
        suspend operator fun invoke() =
            viewModel.checkPropertyPermissionRepository.checkAssistantConfig(false)
    }
}
