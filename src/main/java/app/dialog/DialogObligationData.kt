/*
 * Texts and an optional DialogActionListener for ConfirmationDialogFragment. cancelText and
 * listener default to null.
 */
package app.dialog

data class DialogObligationData(
    val title: String,
    val message: String,
    val cancelText: String? = null,
    val acceptText: String?,
    val listener: DialogActionListener? = null
) {

}
