package app.ui

import kotlinx.coroutines.CoroutineScope
import state.AssistantsListState

// Scrolls the state to the start of the given page.
fun tabCircleScroll(scrollState: AssistantsListState, page: Int): suspend CoroutineScope.() -> Unit = {
    scrollState.scrollTo(page, 0.0f)
}
