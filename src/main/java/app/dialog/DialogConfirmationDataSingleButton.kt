/*
 * Holds the texts, optional listener and required tint for DialogConfirmationSingleButtonFragment.
 */
package app.dialog

internal data class DialogConfirmationDataSingleButton(
    val title: String,
    val message: String,
    val acceptText: String?,
    val listener: SingleActionListener?,
    val customColor: Int
){
}
