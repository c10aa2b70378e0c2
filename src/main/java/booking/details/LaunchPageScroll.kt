/*
 * A no-argument callback that starts an animated scroll to the previous pager page in the given
 * scope and returns at once.
 */
package booking.details

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPageScroll(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { scrollToPreviousPage(pagerState) }
    }
}
