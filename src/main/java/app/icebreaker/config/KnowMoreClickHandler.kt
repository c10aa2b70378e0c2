/*
 * On click, sets stepState to SocialLinkState.Empty and then launches a coroutine in scope that
 * opens the bottom sheet. The step is reset synchronously, before the sheet starts showing.
 */
package app.icebreaker.config

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class KnowMoreClickHandler(
    private val sheetState: ModalBottomSheetState,
    private val stepState: MutableState<SocialLinkState>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        stepState.value = SocialLinkState.Empty
        scope.launch {
            ExpandSheetCoroutine(sheetState)
        }
    }
}
