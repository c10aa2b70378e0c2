package app.diary.legacy

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The classic diary's pull to refresh (ListenerAdapter launches it): the feed is loaded again. */
class RefreshDiaryCoroutine(
    private val viewModel: MainDiaryViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMainDiary()
}
