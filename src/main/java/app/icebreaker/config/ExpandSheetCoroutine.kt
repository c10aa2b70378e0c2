/*
 * Suspends while the modal bottom sheet opens through show(), so it must run inside a coroutine.
 */
package app.icebreaker.config

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
suspend fun ExpandSheetCoroutine(
    sheetState: ModalBottomSheetState
) {
    sheetState.show()
}
