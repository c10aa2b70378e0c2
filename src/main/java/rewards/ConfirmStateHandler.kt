package rewards

import androidx.compose.runtime.MutableState

/**
 * Goes back when the request succeeded, otherwise shows the error dialog.
 */
fun confirmStateHandler(
    showErrorDialog: MutableState<Boolean>,
    onBackClick: () -> Unit
): (Boolean) -> Unit = { success ->
    if (success) {
        onBackClick()
    } else {
        // The dialog stays visible until something resets this state.
        showErrorDialog.value = true
    }
}
