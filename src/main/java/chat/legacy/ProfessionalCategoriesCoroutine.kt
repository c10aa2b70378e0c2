/*
 * Runs the professional-categories request in the caller's scope. On success it stores the
 * categories and resolves true; otherwise it resolves false and keeps the old categories.
 */
package chat.legacy

import data.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun LegacyMyChatViewModel.getProfessionalCategories(scope: CoroutineScope): Deferred<Boolean> =
    scope.async {
        val result = chatRepository.getProfessionalCategories()
        if (result is Result.Success) {
            professionalCategories = result.data
            true
        } else {
            false
        }
    }
