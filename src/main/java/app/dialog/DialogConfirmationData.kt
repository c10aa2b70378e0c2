/*
 * Holds the texts, colour and callbacks that ConfirmationDialog reads. Both secondary constructors
 * leave cancelText null, so the cancel button keeps its layout label.
 */
package app.dialog

data class DialogConfirmationData(
    val title: String,
    val message: String,
    val cancelText: String?,
    val acceptText: String?,
    val listener: DialogActionListener?,
    val colorCustom: Int
) {
    constructor(
        title: String,
        message: String,
        acceptText: String?,
        listener: DialogActionListener?,
        colorCustom: Int
    ) : this(title, message, null, acceptText, listener, colorCustom)

    /** The form AppFitFragment writes: one action on accept, in the given colour. */
    constructor(
        title: String,
        message: String,
        acceptText: String?,
        acceptFun: (Any?) -> Unit,
        primaryColor: Int
    ) : this(title, message, null, acceptText, object : DialogActionListener {
        // The accept lambda always receives null. Cancel does nothing.
        override fun onAccept() = acceptFun(null)
        override fun onCancel() {}
    }, primaryColor)
}
