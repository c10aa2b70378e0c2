/*
 * Runs the active-conversations request in the caller's scope. On success it stores the list on
 * the view model and resolves true; on failure it resolves false and leaves the previous list in
 * place.
 */
package chat.legacy

import data.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun LegacyMyChatViewModel.getConversationsActive(scope: CoroutineScope): Deferred<Boolean> =
    scope.async {
        val result = conversationActiveRepository.getConversationsActive()
        if (result is Result.Success) {
            conversationsActive = result.data
            true
        } else {
            false
        }
    }
