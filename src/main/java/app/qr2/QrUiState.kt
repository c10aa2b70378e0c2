/*
 * Screen state with loading, request-succeeded and error flags, all false by default.
 */
package app.qr2

data class QrUiState(
    val loading: Boolean = false,
    val successRequest: Boolean = false,
    val showError: Boolean = false,
)
