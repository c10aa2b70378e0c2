/*
 * Callable action that flags the view model as loading, then constructs a BraveVanCoroutine for it
 * inside viewModelScope.
 */
package app.qr

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.qr2.GetQrWithTimeOfLifeViewModel
import app.qr2.BraveVanCoroutine

class StartScanAction(
    val viewModel: GetQrWithTimeOfLifeViewModel
): ()->Unit {
    override fun invoke() {
        viewModel.updateState(loading = true)
        viewModel.viewModelScope.launch {
            BraveVanCoroutine(viewModel)
        }
    }
}
