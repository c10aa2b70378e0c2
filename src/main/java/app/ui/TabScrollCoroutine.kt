/*
 * Calls scrollToPage on tabState for tabIndex with an offset of 0f.
 */
package app.ui

import pager.AssistantsListState

suspend fun TabScrollCoroutine(tabState: AssistantsListState, tabIndex: Int) {
    tabState.scrollToPage(tabIndex, 0f)
}
