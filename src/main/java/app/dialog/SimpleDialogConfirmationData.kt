/*
 * Holds the message, cancelability, optional accept label and listener for
 * ConfirmationDialogFragment2.
 */
package app.dialog

data class SimpleDialogConfirmationData(
    val message: String,
    val isCancelable: Boolean = true,
    val acceptText: String? = null,
    val listener: SingleActionListener? = null
)
