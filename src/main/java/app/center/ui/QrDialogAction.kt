package app.center.ui

import androidx.compose.runtime.MutableState
import app.center.CenterViewModel

/**
 * Closes the center-selection dialog of the QR button once a center is saved, and reloads the tab
 * for that center.
 */
internal class QrDialogAction(
    private val viewModel: CenterViewModel,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        viewModel.loadCenterData()
    }
}
