/*
 * Extension on PollsLegacyViewModel that fetches active polls on the IO dispatcher, appends them
 * to the shared polls list and publishes one poll to searchPollResult, or null when the response
 * is empty or failed.
 */
package app.diary.legacy

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PollsLegacyViewModel.searchPollActiveRequest() {
    val resultDto = withContext(Dispatchers.IO) {
        pollsRepository.searchPollActive()
    }
    when (resultDto) {
        is Result.Success -> {
            if (resultDto.data.size > 0) {
                polls.addAll(resultDto.data)
                // The list is appended to, not cleared, so this publishes the first poll ever
                // collected, not necessarily the first of this response.
                searchPollResult.value = polls.get(0)
            } else {
                searchPollResult.value = null
            }
        }
        is Result.Failure -> {
            searchPollResult.value = null
        }
    }
}
