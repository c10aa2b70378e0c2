package app.center.ui

import androidx.compose.runtime.MutableState
import app.center.CenterViewModel

/**
 * This implements () -> Unit so it can be passed directly as the settings click handler.
 */
class CenterQrPermissionAction(
    val viewModel: CenterViewModel,
    val onAllowed: () -> Unit,
    val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Sin token se muestra el diálogo; con token solo continúa si el indicador guardado está activo
        if (viewModel.loginRepository.getToken().isBlank()) {
            showDialog.value = true
        } else {
            val store = viewModel.loginRepository.localDataSource
            if (store.getToken().isNotBlank() &&
                store.sharedPreferences.getBoolean(store.enterPermissionsScreenKey, false)
            ) {
                onAllowed()
            }
        }
    }
}
