/*
 * Animates the pager one page back, stopping at page 0. Page 3 goes to page 2, and pages 1 and 0
 * both go to page 0.
 */
package booking.details

import com.google.accompanist.pager.PagerState

suspend fun scrollToPreviousPage(
    pagerState: PagerState
) {
    val previousPage = if ((pagerState.currentPage - 1) <= 0) 0 else
        pagerState.currentPage - 1
    pagerState.animateScrollToPage(previousPage, 0f)
}
